/*
 * Keeps one process-wide list of pluggable social agents and routes app calls to the agent whose
 * integer type matches. On first init it reads XML strings from a plugin config to collect class
 * names and loads each class by reflection. Each instance joins the agent list only when the task
 * it posts runs. Init then reads an asset XML to pick the default agent type. Activity lifecycle
 * calls go to every loaded agent, while feature calls look up one agent through getAgent, mostly
 * on TaskRunner. A separate callback list holds listeners waiting for an app id until setWxAppid
 * supplies it.
 */
package com.h.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.yep.hr.SocialAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import sdk.core.core.util.util.StringDecoder;
import sdk.core.core.util.util.AdContainerView;
import com.device.info.DeviceInfo;
import sdk.base.core.core.api.ConfigManager;
import app.module.state.LoginListener;
import sdk.base.api.SocialResult;
import sdk.base.api.WxConfigCallback;
import sdk.base.core.util.tools.PluginConfigReader;
import sdk.core.common.util.log.Logger2;
import sdk.base.core.util.tools.TaskRunner;

public class SocialAgentManager {

	/**
	 * Class names filled by loadAgentConfig and read by init; the list is static, so it is shared
	 * by all instances and cleared on each config load.
	 */
	private static final List<String> agentClassNames = new ArrayList<String>(){};

	/**
	 * Created lazily by getInstance; every feature method below goes through getInstance rather
	 * than this.
	 */
	private static SocialAgentManager instance = null;
	/**
	 * Chosen in init and used by getDefaultAgent; it stays 0 until init runs.
	 */
	private int defaultAgentType = 0;
	/**
	 * Agents are added only from the Runnable handed to each agent's postTask, so right after init
	 * this list can be shorter than agentClassNames, and getAgent finds an agent only once its
	 * task has run.
	 */
	private List<SocialAgent> agents = new ArrayList<SocialAgent>();
	/**
	 * Set to true before loading starts, so a failure during loading is never retried by a later
	 * init call.
	 */
	private boolean initialized = false;

	public static SocialAgentManager getInstance() {
		if (instance == null) {
			instance = new SocialAgentManager();
		}

		return instance;
	}

	/**
	 * Forwards to every loaded agent in list order rather than to one, so each agent receives
	 * every result whatever the request code.
	 */
	public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
		Iterator<SocialAgent> it = agents.iterator();
		while (it.hasNext()) {
			SocialAgent agent = it.next();
			agent.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
		Iterator<SocialAgent> it = agents.iterator();
		while (it.hasNext()) {
			SocialAgent agent = it.next();
			agent.onActivityConfigChanged(activity, newConfig);
		}
	}

	/**
	 * The only lifecycle hook that calls init, so the first Activity creation triggers agent
	 * loading; an agent not yet in the list when this loop runs misses this onActivityCreated
	 * call.
	 */
	public void activityOnCreate(Activity activity) {

		init();
		Iterator<SocialAgent> it = agents.iterator();
		while (it.hasNext()) {
			SocialAgent agent = it.next();
			agent.onActivityCreated(activity);
		}
	}

	public void activityOnDestroy(Activity activity) {
		Iterator<SocialAgent> it = agents.iterator();
		while (it.hasNext()) {
			SocialAgent agent = it.next();
			agent.onActivityDestroyed(activity);
		}
	}

	public void activityOnNewIntent(Activity activity,Intent intent) {
		Iterator<SocialAgent> it = agents.iterator();
		while (it.hasNext()) {
			SocialAgent agent = it.next();
			agent.onNewIntent(activity, intent);
		}
	}

	public void activityOnPause(Activity activity) {
		Iterator<SocialAgent> it = agents.iterator();
		while (it.hasNext()) {
			SocialAgent agent = it.next();
			agent.onActivityPaused(activity);
		}
	}

	public void activityOnRestart(Activity activity) {
		Iterator<SocialAgent> it = agents.iterator();
		while (it.hasNext()) {
			SocialAgent agent = it.next();
			agent.onActivityRestarted(activity);
		}
	}

	public void activityOnResume(Activity activity) {
		Iterator<SocialAgent> it = agents.iterator();
		while (it.hasNext()) {
			SocialAgent agent = it.next();
			agent.onActivityResumed(activity);
		}
	}

	public void activityOnSaveInstanceState(Activity activity,
			Bundle outState) {
		Iterator<SocialAgent> it = agents.iterator();
		while (it.hasNext()) {
			SocialAgent agent = it.next();
			agent.onSaveInstanceState(activity, outState);
		}
	}

	public void activityOnStop(Activity activity) {
		Iterator<SocialAgent> it = agents.iterator();
		while (it.hasNext()) {
			SocialAgent agent = it.next();
			agent.onActivityStopped(activity);
		}
	}

	public void activityonStart(Activity activity) {
		Iterator<SocialAgent> it = agents.iterator();
		while (it.hasNext()) {
			SocialAgent agent = it.next();
			agent.onActivityStarted(activity);
		}
	}

	/**
	 * If no loaded agent has the given type, the request is dropped and no callback runs; the
	 * listener only logs the result, tagged with the request code.
	 */
	public void askPeopleForSomething(int requestCode, String[] permissions,
									  String permissionName, String permissionDescription, int agentType) {
		SocialAgentManager controller = SocialAgentManager.getInstance();
		SocialAgent socialAgent = controller.getAgent(agentType);
		if (socialAgent != null) {
			socialAgent.onPermissionRequest(requestCode, permissions,
					permissionName, permissionDescription, new LoginListener() {
						public void onResult(SocialResult result) {
							logResult("permission " + requestCode, result);
						}
					});
		}
	}

	/**
	 * Takes the text of the first matching element in each config XML as an agent class name. IO
	 * and parser exceptions are printed and the names gathered so far are kept; any other
	 * Throwable is logged and rethrown. A null context returns before the clear below, so names
	 * from an earlier call remain.
	 */
	private void loadAgentConfig(Context context) {
		Logger2.logDebug(AdContainerView.decode(new byte[]{}, 106), AdContainerView.decode(new byte[]{}, 9));
		if (context == null) {
			return;
		}
		// Clearing first makes a repeat call replace the list instead of appending duplicates.
		SocialAgentManager.agentClassNames.clear();
		try {
			try {
				// 读取插件中的xml配置进行装载
				String pkgName = ConfigManager.getInstance().getString(AdContainerView.decode(new byte[]{}, 22));
				Logger2.logDebug(AdContainerView.decode(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 173) + pkgName);
				List<String> confList = PluginConfigReader.readConfig(context, pkgName);
				Logger2.logDebug(AdContainerView.decode(new byte[]{}, 220), AdContainerView.decode(new byte[]{}, 153) + confList);

				// A null or empty config list returns early, which also skips the closing log line
				// at the end.
				if(confList != null && confList.size()>0){
					for(String xmlContent: confList){
						// A new builder is made for each entry. A parse failure throws out of the
						// loop, so entries after a bad one are not read.
						DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
						// 取出根节点
						Document doc = builder.parse(new ByteArrayInputStream(xmlContent.getBytes()));
						Element root = doc.getDocumentElement();
						if (root != null) {
							Logger2.logDebug(AdContainerView.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 114));
							// Only item(0) is used, so an entry with several matching elements
							// contributes a single name.
							Element agentElement = (Element)root.getElementsByTagName(StringDecoder.decode(new byte[]{}, 218)).item(0);
							if (agentElement != null) {
								// 取出子节点的内容
								SocialAgentManager.agentClassNames.add(agentElement.getTextContent());
								Logger2.logDebug(AdContainerView.decode(new byte[]{}, 140), AdContainerView.decode(new byte[]{}, 107) + agentElement.getTextContent());
							}
						}
					}
				} else {
					Logger2.logDebug(StringDecoder.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 75));
					return;
				}

			} catch (IOException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
		} catch (Throwable t) {
			Logger2.logDebug(AdContainerView.decode(new byte[]{}, 76), AdContainerView.decode(new byte[]{}, 49));
			throw t;
		}
		Logger2.logDebug(AdContainerView.decode(new byte[]{}, 112), AdContainerView.decode(new byte[]{}, 24));
	}

	/**
	 * Loads the class with this class's own loader and creates it through its no-arg constructor,
	 * but only if it implements SocialAgent; other classes are ignored. A missing class or a
	 * failed construction is printed and that name is skipped.
	 */
	private void loadAgent(String className) {
		Logger2.logDebug(AdContainerView.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 70) + className);
		if (className == null) {
			return;
		}
		try {
			Class<?> agentClass = getClass().getClassLoader().loadClass(className);
			if (SocialAgent.class.isAssignableFrom(agentClass)) {
				final SocialAgent agent = (SocialAgent)agentClass.newInstance();
				Logger2.logDebug(AdContainerView.decode(new byte[]{}, 93), AdContainerView.decode(new byte[]{}, 217));
				// The agent is not added here but inside the posted task, so when it becomes
				// visible to getAgent depends on how that agent's postTask runs the Runnable.
				agent.postTask(DeviceInfo.getInstance().getContext(), new Runnable() {
					@Override
					public void run() {
						Logger2.logDebug(AdContainerView.decode(new byte[]{}, 53), AdContainerView.decode(new byte[]{}, 155) + className);
						SocialAgentManager.this.agents.add(agent);
					}
				});
			}
		} catch (java.lang.Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Scans in insertion order and returns the first match, so if two agents report the same type
	 * the one added first wins; it returns null when none match, and callers check for that.
	 */
	public SocialAgent getAgent(int agentType) {
		Iterator<SocialAgent> it =  this.agents.iterator();
		while (it.hasNext()) {
			SocialAgent agent = it.next();
			if (agent.getAgentType() == agentType) {
				return agent;
			}
		}

		return null;
	}

	/**
	 * Flattens the result into a map through accept and logs it; result must be non-null, which
	 * only the share listener checks before calling.
	 */
	private static void logResult(String request, SocialResult result) {
		HashMap<String, String> values = new HashMap<String, String>();
		result.accept(values);
		// For example, a failed login for agent type 1 logs "login 1 failed: " followed by the map
		// contents.
		Logger2.logDebug(SocialAgentManager.class.getSimpleName(), request + (result.failed() ? " failed: " : ": ") + values);
	}

	/**
	 * Before init runs this looks up type 0.
	 */
	public SocialAgent getDefaultAgent() {
		return this.getAgent(this.defaultAgentType);
	}

	/**
	 * Builds a new map on each call; returns null both when no agent has the type and when the
	 * agent has no login result.
	 */
	public HashMap<String, String> getLoginResult(int agentType) {
		SocialAgentManager controller = SocialAgentManager.getInstance();
		SocialAgent socialAgent = controller.getAgent(agentType);
		if (socialAgent != null) {
			SocialResult loginResult = socialAgent.getLoginResult();
			if (loginResult != null) {
				HashMap<String, String> result = new HashMap<String, String>();
				loginResult.accept(result);
				return result;
			}
		}
		return null;
	}

	public HashMap<String, String> getUserInfo(int agentType) {
		SocialAgentManager controller = SocialAgentManager.getInstance();
		SocialAgent socialAgent = controller.getAgent(agentType);
		if (socialAgent != null) {
			SocialResult userinfo = socialAgent.getUserInfoRequest();
			if (userinfo != null) {
				HashMap<String, String> result = new HashMap<String, String>();
				userinfo.accept(result);
				return result;
			}
		}
		return null;
	}

	/**
	 * The whole body holds the instance lock, so concurrent first calls load agents once. The
	 * order is config, then class loading, then the default type from the asset. Any failure
	 * opening or parsing that asset is swallowed by the empty catch.
	 */
	public void init() {
		synchronized (this) {
			if (this.initialized) {
				return;
			}

			this.initialized = true;
			Context context = DeviceInfo.getInstance().getContext();
			loadAgentConfig(context);
			Iterator<String> it = SocialAgentManager.agentClassNames.iterator();
			while (it.hasNext()) {
				String className = it.next();
				loadAgent(className);
			}
			// Set before the asset is read, so a missing or unreadable asset still leaves the
			// default at 1.
			this.defaultAgentType = 1;

			// load config
			try (InputStream is = DeviceInfo.getInstance().getContext().getAssets().open(AdContainerView.decode(new byte[]{}, 148))) {
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				Document doc = builder.parse(is);
				Element root = doc.getDocumentElement();
				if (root != null) {
					// Only the first matching element is read; if there is none, the default keeps
					// its earlier value.
					Element platformElement = (Element)root.getElementsByTagName(StringDecoder.decode(new byte[]{}, 10)).item(0);
					if (platformElement != null) {
						String platform = platformElement.getTextContent();
						// Matching ignores case; text that matches none of the compared values
						// leaves the default at 1.
						if (platform.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 136))) {
							this.defaultAgentType = 1;
						} else {
							if (platform.equalsIgnoreCase(AdContainerView.decode(new byte[]{}, 194))) {
								this.defaultAgentType = 2;
							} else {
								if (platform.equalsIgnoreCase(AdContainerView.decode(new byte[]{}, 194))) {
									this.defaultAgentType = 3;
								} else {
									if (platform.equalsIgnoreCase(AdContainerView.decode(new byte[]{}, 34))) {
										this.defaultAgentType = 4;
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Runs on TaskRunner. A null map or a missing key returns with no callback. The agent type is
	 * parsed from a map value with Integer.parseInt, so a non-numeric value throws inside the
	 * posted task. The invite result is discarded by the empty listener.
	 */
	public void invite(HashMap<String, String> events) {
		TaskRunner.post(new Runnable() {
			public void run() {
				if (events == null || events.get(AdContainerView.decode(new byte[]{}, 152)) == null) {
					return;
				}
				SocialAgentManager controller = SocialAgentManager.getInstance();
				SocialAgent socialAgent = controller.getAgent(Integer.parseInt(events.get(AdContainerView.decode(new byte[]{}, 75))));
				if (socialAgent != null) {
					socialAgent.onInvite(
							events, new LoginListener() {
								public void onResult(SocialResult result) {
								}
							}
					);
				}
			}
		});
	}

	/**
	 * Unlike invite, this runs synchronously on the caller's thread. It returns false for a null
	 * map, a missing key or no matching agent.
	 */
	public Boolean inviteEnable(HashMap<String, String> events) {
		if (events != null && events.get(AdContainerView.decode(new byte[]{}, 238)) != null) {
			SocialAgentManager controller = SocialAgentManager.getInstance();
			SocialAgent socialAgent = controller.getAgent(Integer.parseInt(events.get(AdContainerView.decode(new byte[]{}, 34))));
			if (socialAgent != null) {
				return Boolean.valueOf(socialAgent.isInviteEnabled());
			}
		}

		return Boolean.valueOf(false);
	}

	/**
	 * Returns false both when no agent of this type is loaded and when the agent is not ready, so
	 * callers cannot tell the two apart.
	 */
	public boolean isInited(int agentType) {
		SocialAgentManager controller = SocialAgentManager.getInstance();
		SocialAgent socialAgent = controller.getAgent(agentType);
		if (socialAgent != null) {
			return socialAgent.isReady();
		}

		return false;
	}

	/**
	 * Returns false when no agent of this type is loaded, as well as when the agent reports it is
	 * not logged in.
	 */
	public boolean isLogined(int agentType) {
		SocialAgentManager controller = SocialAgentManager.getInstance();
		SocialAgent socialAgent = controller.getAgent(agentType);
		if (socialAgent != null) {
			return socialAgent.isLoggedIn();
		}

		return false;
	}

	/**
	 * Delegates to the agent's own check; a type with no loaded agent counts as unsupported.
	 */
	public boolean isSupportSocialAgent(int agentType) {
		SocialAgentManager controller = SocialAgentManager.getInstance();
		SocialAgent socialAgent = controller.getAgent(agentType);
		if (socialAgent != null) {
			return socialAgent.isSupportSocialAgent();
		}

		return false;
	}

	/**
	 * Does nothing when no agent of this type is loaded.
	 */
	public void launchMiniProgram(int agentType, String userName, String path) {
		SocialAgentManager controller = SocialAgentManager.getInstance();
		SocialAgent socialAgent = controller.getAgent(agentType);
		if (socialAgent != null) {
			socialAgent.launchMiniProgram(userName, path);
		}
	}

	/**
	 * Acts only for agent type 3. getPackageInfo throws when the package is missing; otherwise the
	 * first intent opens a URI built from paramString1 and the method returns. Any exception,
	 * including one from that first startActivity, falls through to a second intent built from
	 * paramString2.
	 */
	public void launchPage(int agentType, String paramString1,
						   String paramString2) {
		if (agentType == 3) {
            try {
                DeviceInfo.getInstance().getContext().getPackageManager().getPackageInfo(AdContainerView.decode(new byte[]{}, 171), 0);
                DeviceInfo.getInstance().getContext().startActivity(new Intent(AdContainerView.decode(new byte[]{}, 221), Uri.parse(StringDecoder.decode(new byte[]{}, 112) + paramString1)));
				return;
            } catch (Exception localException) {
            }
            DeviceInfo.getInstance().getContext().startActivity(new Intent(AdContainerView.decode(new byte[]{}, 151), Uri.parse(StringDecoder.decode(new byte[]{}, 130) + paramString2)));
		}
	}

	/**
	 * Logs the result itself; the overload that takes a listener hands the result to the caller
	 * instead.
	 */
	public void login(final int agentType) {
		TaskRunner.post(new Runnable() {
			public void run() {
				SocialAgentManager controller = SocialAgentManager.getInstance();
				SocialAgent socialAgent = controller.getAgent(agentType);
				if (socialAgent != null) {
					socialAgent.login(new LoginListener() {
						public void onResult(SocialResult result) {
							logResult("login " + agentType, result);
						}
					});
				}
			}
		});
	}

	/**
	 * Like login(int), but passes platform to loginWithType; the log tag still shows only the
	 * agent type.
	 */
	public void login(final int agentType, final int platform) {

		TaskRunner.post(new Runnable() {
			public void run() {
				SocialAgentManager controller = SocialAgentManager.getInstance();
				SocialAgent socialAgent = controller.getAgent(agentType);
				if (socialAgent != null) {
					socialAgent.loginWithType(platform, new LoginListener() {
						public void onResult(SocialResult result) {
							logResult("login " + agentType, result);
						}
					});
				}
			}
		});
	}

	/**
	 * When no agent of this type is loaded, loginListener receives null, so the listener must be
	 * non-null and must accept a null result.
	 */
	public void login(final int agentType, final LoginListener loginListener) {
		TaskRunner.post(new Runnable() {
			public void run() {
				SocialAgentManager controller = SocialAgentManager.getInstance();
				SocialAgent socialAgent = controller.getAgent(agentType);
				if (socialAgent != null) {
					socialAgent.login(loginListener);
				} else {
					loginListener.onResult(null);
				}
			}
		});
	}

	/**
	 * Does nothing when no agent of this type is loaded.
	 */
	public void logout(final int agentType) {
		TaskRunner.post(new Runnable() {
			public void run() {
				SocialAgentManager controller = SocialAgentManager.getInstance();
				SocialAgent socialAgent = controller.getAgent(agentType);
				if (socialAgent != null) {
					socialAgent.logout();
				}
			}
		});
	}

	/**
	 * Does nothing when no agent of this type is loaded.
	 */
	public void openApplication(final int agentType) {
		TaskRunner.post(new Runnable() {
			public void run() {
				SocialAgentManager controller = SocialAgentManager.getInstance();
				SocialAgent socialAgent = controller.getAgent(agentType);
				if (socialAgent != null) {
					socialAgent.openApplication();
				}
			}
		});
	}

	/**
	 * Always looks up agent type 1; if none is loaded, listener receives null.
	 */
	public void openWxCustomer(final String corpId, final String url,
							   final LoginListener listener) {
		TaskRunner.post(new Runnable() {
			public void run() {
				SocialAgentManager controller = SocialAgentManager.getInstance();
				SocialAgent socialAgent = controller.getAgent(1);
				if (socialAgent != null) {
					socialAgent.openWxCustomer(corpId, url, listener);
				} else {
					listener.onResult(null);
				}
			}
		});
	}

	/**
	 * Null until the first registerWxConfigCallback call creates it; holds callbacks that arrived
	 * before an app id was known.
	 */
	private CopyOnWriteArrayList<WxConfigCallback> wxConfigCallbacks;
	/**
	 * volatile so an app id set on one thread is seen when registerWxConfigCallback runs on
	 * another.
	 */
	private volatile String wxAppid;
	/**
	 * If an app id is already set, the callback runs at once and is not stored; otherwise it waits
	 * for setWxAppid. A null callback still causes the list to be created.
	 */
	public void registerWxConfigCallback(WxConfigCallback callback) {
		if (wxConfigCallbacks == null) {
			wxConfigCallbacks = new CopyOnWriteArrayList<>();
		}
		if (null == callback) {
			return;
		}
		if (!TextUtils.isEmpty(wxAppid)) {
			callback.onAppid(wxAppid);
		} else {
			wxConfigCallbacks.add(callback);
		}
	}
	/**
	 * Stores the value, then drains waiting callbacks. A null or empty value is still passed to
	 * those callbacks, but later registrations queue again because isEmpty treats it as unset.
	 */
	public void setWxAppid(String appid) {
		wxAppid = appid;
		notifyWxConfigCallbacks();
	}

	/**
	 * Locks on the class object. Each callback is invoked and then removed, so it fires once. The
	 * CopyOnWriteArrayList iterator walks a snapshot, so removing during the loop does not throw.
	 */
	private void notifyWxConfigCallbacks() {
		synchronized (SocialAgentManager.class) {
			if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
				Logger2.logInfo(AdContainerView.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 190));
				return;
			}
			Iterator<WxConfigCallback> iterator = wxConfigCallbacks.iterator();
			while (iterator.hasNext()) {
				WxConfigCallback callback = iterator.next();
				callback.onAppid(wxAppid);
				wxConfigCallbacks.remove(callback);
			}
		}
	}

	/**
	 * Passes the map to the agent's onConfigLoaded; nothing happens when no agent of the type is
	 * loaded.
	 */
	public void setUserInfo(int agentType, HashMap<String, String> config) {
		SocialAgentManager controller = SocialAgentManager.getInstance();
		SocialAgent socialAgent = controller.getAgent(agentType);
		if (socialAgent != null) {
			socialAgent.onConfigLoaded(config);
		}
	}

	/**
	 * Follows the same pattern as invite: runs on TaskRunner and returns silently on a null map or
	 * a missing key, and parseInt may throw on a non-numeric type value.
	 */
	public void share(HashMap<String, String> events) {

		TaskRunner.post(new Runnable() {
			public void run() {
				if (events == null || events.get(AdContainerView.decode(new byte[]{}, 176)) == null) {
					return;
				}
				final SocialAgentManager controller = SocialAgentManager.getInstance();
				SocialAgent socialAgent = controller.getAgent(Integer.parseInt(events.get(AdContainerView.decode(new byte[]{}, 222))));
				if (socialAgent != null) {
					socialAgent.share(
							events, new LoginListener() {
								public void onResult(SocialResult result) {
									// Only this listener guards against null, since logResult
									// calls accept on the result.
									if (result != null) {
										logResult("share", result);
									}
								}
							}
					);
				}
			}
		});
	}

	/**
	 * When no agent of this type is loaded, loginListener receives null, so it must be non-null.
	 */
	public void updateUserInfo(final int agentType, final LoginListener loginListener) {
		TaskRunner.post(new Runnable() {
			public void run() {
				SocialAgentManager controller = SocialAgentManager.getInstance();
				SocialAgent socialAgent = controller.getAgent(agentType);
				if (socialAgent != null){
					socialAgent.updateUserInfo(loginListener);
				} else {
					loginListener.onResult(null);
				}
			}
		});
	}

	/**
	 * A platform of 0 selects plain updateUserInfo; any other value goes to updateUserInfoType,
	 * for example platform 2 calls updateUserInfoType(listener, 2). Both paths log under "user
	 * info" plus the agent type.
	 */
	public void updateUserInfo(final int agentType, final int platform) {
		TaskRunner.post(new Runnable() {
			public void run() {
				SocialAgentManager controller = SocialAgentManager.getInstance();
				SocialAgent socialAgent = controller.getAgent(agentType);
				if (socialAgent != null){
					if(platform == 0){
						socialAgent.updateUserInfo(new LoginListener() {
							public void onResult(SocialResult result) {
								logResult("user info " + agentType, result);
							}
						});
					}else {
						socialAgent.updateUserInfoType(new LoginListener() {
							public void onResult(SocialResult result) {
								logResult("user info " + agentType, result);
							}
						}, platform);
					}
				}
			}
		});
	}
}

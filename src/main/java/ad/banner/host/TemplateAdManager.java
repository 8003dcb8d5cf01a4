package ad.banner.host;

/** The manager of the template (native) placement: like the banner, it has no ad source in the tree. */
public class TemplateAdManager extends BannerHost {
}

/*
 * Empty CacheApi implementation marked @ServiceImpl, declaring no members of its own.
 */
package app.pay.order.service;

import com.razerdp.annotations.modules.ServiceImpl;

import app.pay.core.common.pay.order.CacheApi;

@ServiceImpl
public class CacheApiImpl implements CacheApi {
}

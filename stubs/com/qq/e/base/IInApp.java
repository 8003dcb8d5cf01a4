// Stand-in for the Tencent ad SDK marker that the pay host checks activities against.
package com.qq.e.base;

public interface IInApp {
}

// Stand-in for the Tencent ad SDK marker that the game activity implements.
package com.qq.e.base;

public interface IStart {
}

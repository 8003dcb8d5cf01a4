package com.norrero;

import androidx.core.content.FileProvider;

/**
 * 自定义FileProvider
 */

public class AppFileProvider extends FileProvider {

}

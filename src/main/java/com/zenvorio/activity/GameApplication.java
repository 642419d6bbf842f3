/*
 * Application class that adds nothing to QuickSdkApplication and inherits all of its behaviour.
 */
package com.zenvorio.activity;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication{
	
}

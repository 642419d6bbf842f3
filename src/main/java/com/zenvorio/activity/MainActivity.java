/*
 * Unity player activity built on the QuickSDK proxy; it only returns the product key and product
 * code strings the proxy superclass asks for.
 */
package com.zenvorio.activity;

import android.os.Bundle;

import com.quicksdk.unity.QuickUnityPlayerproxyActivity;

public class MainActivity extends QuickUnityPlayerproxyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
    @Override
    public String getProductKey() {
        return "YOUR_PRODUCT_KEY";
    }

    @Override
    public String getProductCode() {
       return "YOUR_PRODUCT_CODE";
    }
}

/*
 * Subclasses UnityPlayerNativeActivity under this package without adding or overriding any
 * behavior.
 */
package com.ixderia.ttzj.quick;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {

}

/*
 * Turns the system's screen-on, screen-off and user-present broadcasts into calls on one listener.
 * startObserver stores the listener and registers the receiver with the context given at
 * construction. It then reports the current screen state at once. stopObserver unregisters that
 * same receiver, so the two calls are meant to come in pairs.
 */
package com.zenvorio.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * Tells its listener when the screen goes on or off and when the user unlocks the device.
 */
public class ScreenObserver {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private Context m_Context;
    private ScreenStateListener m_Listener;

    /**
     * Actions other than the three registered ones are ignored. m_Listener must be set before any
     * broadcast arrives, and startObserver ensures this by assigning it before registering.
     */
    private BroadcastReceiver m_ScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                m_Listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                m_Listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                m_Listener.onUserPresent();
            }
        }
    };

    public ScreenObserver(Context context) {
        m_Context = context;
    }

    /**
     * Registers for the screen broadcasts, then reports the screen's current state once.
     */
    public void startObserver(ScreenStateListener listener) {
        m_Listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        m_Context.registerReceiver(m_ScreenReceiver, filter);

        PowerManager pm = (PowerManager) m_Context.getSystemService(Context.POWER_SERVICE);
        // Without this check the listener would learn the state only at the next screen change.
        if (pm.isScreenOn()) {
            m_Listener.onScreenOn();
        } else {
            m_Listener.onScreenOff();
        }
    }

    public void stopObserver() {
        m_Context.unregisterReceiver(m_ScreenReceiver);
    }
}

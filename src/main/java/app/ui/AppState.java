/*
 * Keeps app-wide state for the activities and listeners: the current state byte, the activity, and
 * the ids of capable nodes. init runs only once. It fetches the nodes on a background thread and
 * registers a capability listener that refreshes the list. setState stores a new state and starts
 * one DispatchRunnable thread per node; before init it only logs.
 */
package app.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.PatternMatcher;
import android.util.Log;

import api.ApiClientSettings;

import listeners.UnregisterRequest;

import wearableapi.CapabilityHolder;

import checks.Checks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import jobs.DispatchRunnable;

import dispatch.ListenerHolder;

import registration.RegistrationBuilder;

import wearable.ListenerWrapper;
import wearable.NodeInfo;
import wearable.RegisterListenerCall;
import wearable.WearableClient;

public abstract class AppState {
    public static Activity activity;
    /**
     * Ids of remote nodes; updateNodes replaces the whole list.
     */
    public static ArrayList nodes = new ArrayList<>();
    public static byte state = 1;
    public static boolean inited;

    public static void setState(byte stateValue) {
        if (inited) {
            // Stored before the dispatch threads start, so each thread sees the new value.
            state = stateValue;
            Iterator iterator = nodes.iterator();
            while (iterator.hasNext()) {
                Object remoteNodeId = iterator.next();
                if (inited) {
					new Thread(new DispatchRunnable(12, (String) remoteNodeId)).start();
                } else {
                    Log.d("random", "StateManager not inited");
                }
            }
        } else {
            Log.d("random", "StateManager not inited");
        }
    }
    
    public static void updateNodes(CapabilityHolder holder) {
		Set capableNodes = holder.getCapabilities();
		// A new list is assigned instead of clearing the old one, so an iterator already walking
		// the previous list in setState is left untouched.
		nodes = new ArrayList<>();
		Iterator iterator = capableNodes.iterator();
		while (iterator.hasNext()) {
			NodeInfo node = (NodeInfo) iterator.next();
			nodes.add(node.id);
		}
	}

    public static void init(Activity activity) {
        if (!inited) {
        	// Set before the fetch thread starts, because NodeFetchTask reads it from that thread.
        	AppState.activity = activity;
            new Thread(new NodeFetchTask()).start();
            // Once this is true, later calls to init do nothing.
            inited = true;
            
            WearableClient wearableClient = new WearableClient(activity, ApiClientSettings.DEFAULT, 0);
            CapabilityChangeListener capabilityChangeListener = new CapabilityChangeListener();
            // Matches wear URIs of any authority whose path is exactly "/invoke_get_state".
            IntentFilter intentFilter = new IntentFilter("com.google.android.gms.wearable.CAPABILITY_CHANGED");
            intentFilter.addDataScheme("wear");
			intentFilter.addDataAuthority("*", null);
			String path = "/".concat("invoke_get_state");
			intentFilter.addDataPath(path, PatternMatcher.PATTERN_LITERAL);
			IntentFilter[] intentFilters = {intentFilter};
			String listenerType = "CapabilityListener:".concat(path);
			
            Looper looper = wearableClient.looper;
            Checks.checkNotNull(looper, "Looper must not be null");
            Checks.checkNotNull(listenerType, "Listener type must not be null");
            // The holder ties the listener to the client's looper under the type name built from
            // the path.
            ListenerHolder listenerHolder = new ListenerHolder(looper, capabilityChangeListener, listenerType);
            ListenerWrapper listenerWrapper = new ListenerWrapper(capabilityChangeListener, path);
            
            RegisterListenerCall registerCall = new RegisterListenerCall(listenerWrapper, listenerHolder, intentFilters, 0);
            
            RegistrationBuilder registration = new RegistrationBuilder();
            registration.holder = listenerHolder;
            registration.registerCall = registerCall;
            // Unregistering uses the same wrapper that registration uses.
            registration.unregisterCall = new UnregisterRequest(3, listenerWrapper);
            registration.methodKey = 24013;
            
            wearableClient.registerListener(registration.build());
        }
    }
}

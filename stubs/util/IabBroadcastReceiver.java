// Stand-in for the in-app billing broadcast receiver: MainActivity only declares a field of this type.
package util;

public class IabBroadcastReceiver {
}

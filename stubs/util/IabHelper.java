// Stand-in for the in-app billing helper: MainActivity only declares a field of this type.
package util;

public class IabHelper {
}

/*
 * Joins a key and a pack name with a colon, so key "status" and pack "a" give "status:a".
 */
package keys;

public class BundleKeys {

    public static String forPack(String key, String pack) {
        return key + ":" + pack;
    }
}

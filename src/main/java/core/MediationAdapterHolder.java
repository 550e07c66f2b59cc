/*
 * Keeps one adapter object in a final field.
 */
package core;

public class MediationAdapterHolder {

    public final Object adapter;

    public MediationAdapterHolder(Object adapter) {
        this.adapter = adapter;
    }
}

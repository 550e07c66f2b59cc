/*
 * Keeps section assemblers keyed by integer id, plus a program map count.
 */
package core;

import android.util.SparseArray;

public class TransportStreamReader {

    public final SparseArray<SectionAssembler> sectionReaders = new SparseArray<>();

    public int pmtCount;
}

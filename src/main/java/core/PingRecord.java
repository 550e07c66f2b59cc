/*
 * Holds one buffered ping's timestamp, query id, url and event state as mutable fields, matching
 * the columns of the offline ping table.
 */
package core;

public class PingRecord {

    public long timestamp;

    public String queryId;

    public String url;

    public int eventState;
}

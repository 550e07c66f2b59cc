/*
 * Hands out a sample output for a given track id and type.
 */
package core;

public interface ExtractorSink {
    SampleOutput track(int id, int type);
}

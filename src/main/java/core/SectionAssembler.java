/*
 * Keeps the program map reader it was created for.
 */
package core;

public class SectionAssembler {

    final ProgramMapReader reader;

    public SectionAssembler(ProgramMapReader reader) {
        this.reader = reader;
    }
}

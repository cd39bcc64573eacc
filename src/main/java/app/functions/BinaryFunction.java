package app.functions;

/** Receives a written file's path and the name it was made for (CustomerReportPdf). */
public interface BinaryFunction {
    void apply(String path, String name);
}

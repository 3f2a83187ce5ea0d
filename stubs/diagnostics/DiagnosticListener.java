// Stands in for ProfileInstaller's DiagnosticsCallback (a diagnostic, then the result code with its data).
package diagnostics;

public interface DiagnosticListener {
    void logProfileCompressed();

    void logResultCode(int resultCode, Object data);
}

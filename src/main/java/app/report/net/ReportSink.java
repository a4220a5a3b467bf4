package app.report.net;

/**
 * What ReportClient hands its parsed responses to (MediationReportManager).
 */
public interface ReportSink {
}

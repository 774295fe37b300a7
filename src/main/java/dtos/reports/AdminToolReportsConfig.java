/*
 * Groups the JSON data types for an admin tool's report configuration and its replies. A
 * ReportConfig holds a list of Report entries plus business context keys, and each Report names a
 * ReportType, a department type, display names for the department and its lines, and a QC stage.
 * The string-backed enums are written as their snake_case keys through @JsonValue, and each
 * ReportType carries the ReportRequestId it belongs to. The classes are immutable, and Jackson
 * builds them through Lombok builders.
 */
package dtos.reports;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

public interface AdminToolReportsConfig {

    @Builder
    @Getter
    @EqualsAndHashCode
    @ToString
    @JsonDeserialize(builder = Response.ResponseBuilder.class)
    final class Response {

        private final ResponseStatus status;

        private final String message;
        /**
         * An empty prefix makes Jackson call the Lombok builder methods named exactly like the
         * fields, such as status(...), instead of the default withStatus(...).
         */
        @JsonPOJOBuilder(withPrefix = "")
        public static class ResponseBuilder {
        }
    }

    enum ResponseStatus {
        SUCCESS, FAILURE
    }

    enum DepartmentType {
        SEWING, FINISHING
    }

   enum ReportRequestId {

        DailyInput("daily_input_report_request_s"),
        WIPReportRequest("get_wip_report_request"),
        QualityPerformance("quality_performance_report_request_s"),
        Quality("quality_report_request_s"),
        OverallQuality("overall_quality_request"),
        GeneralProdSummary("general_prod_summary_request");
        /**
         * Public and final, so callers can read the request id string directly as well as through
         * toString.
         */
        public final String reqId;

       ReportRequestId(final String reqId) {
           this.reqId = reqId;
       }

       /**
        * Jackson uses this value both when writing and when matching on reading, so DailyInput
        * appears in JSON as daily_input_report_request_s rather than as its constant name.
        */
       @JsonValue
       @Override
       public String toString() {
           return this.reqId;
       }
    }

    enum QCValue {
        LineIn("line_in"),
        MidLineQC("midline_qc"),
        FrontQC("front_qc"),
        WaistQC("waist_qc"),
        BackQC("back_qc"),
        EndLineQC("endline_qc");

        private final String key;

        QCValue(final String key) {
            this.key = key;
        }

        @JsonValue
        @Override
        public String toString() {
            return key;
        }
    }

    /**
     * Several types share one request id: DailySewingInputSheet and DailyFinishingInputSheet both
     * map to DailyInput, so a request id alone does not identify the report type.
     */
    enum ReportType {
        DailySewingInputSheet("daily_sewing_input_sheet", ReportRequestId.DailyInput),
        DailySewingWIP("daily_sewing_wip", ReportRequestId.WIPReportRequest),
        DailyFinishingInputSheet("daily_finishing_input_sheet", ReportRequestId.DailyInput),
        DailyFinishingWIP("daily_finishing_wip", ReportRequestId.WIPReportRequest),
        InlineQualityPerformance("inline_quality_performance", ReportRequestId.QualityPerformance),
        InlineDefectiveAnalysis("inline_defective_analysis", ReportRequestId.Quality),
        DailyEndLineQC("daily_end_line_qc", ReportRequestId.QualityPerformance),
        EndlineQualityPerformance("endline_quality_performance", ReportRequestId.QualityPerformance),
        HourlyEndLineQC("hourly_end_line_qc", ReportRequestId.QualityPerformance),
        EndlineDefectAnalysis("endline_defect_analysis", ReportRequestId.Quality),
        OverallQuality("overall_quality", ReportRequestId.OverallQuality),
        DailyProductionSummary("daily_production_summary", ReportRequestId.GeneralProdSummary);

        private final String type;
        /**
         * Package-private, unlike type, and without a getter, so only code in dtos.reports reads
         * it.
         */
        final ReportRequestId reqId;

        ReportType(final String type, final ReportRequestId reqId) {
            this.type = type;
            this.reqId = reqId;
        }

        @JsonValue
        @Override
        public String toString() {
            return this.type;
        }
    }

    @Builder
    @Getter
    @EqualsAndHashCode
    @ToString
    @AllArgsConstructor
    @JsonDeserialize(builder = Report.ReportBuilder.class)
    final class Report {

        private final String name;
        private final ReportType type;
        private final DepartmentType departmentType;
        private final String categoryDepartmentName;
        private final String departmentDisplayName;
        private final List<String> linesDisplayNames;
        private final QCValue qcValue;
        @JsonPOJOBuilder(withPrefix = "")
        public static class ReportBuilder {
        }
    }

    @Builder
    @Getter
    @EqualsAndHashCode
    @ToString
    @AllArgsConstructor
    @JsonDeserialize(builder = ReportConfig.ReportConfigBuilder.class)
    final class ReportConfig {

        private final List<Report> reports;
        private final List<String> businessContextKeys;
        @JsonPOJOBuilder(withPrefix = "")
        public static class ReportConfigBuilder {
        }
    }
}

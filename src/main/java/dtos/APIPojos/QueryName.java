/*
 * Enumerates named queries, each bound to a lowercase wire string that Jackson uses in both
 * directions: toString, marked @JsonValue, writes it, and fromString, marked @JsonCreator, reads
 * it back.
 */
package dtos.APIPojos;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;

public enum QueryName {
    ReportTemplates("report_templates"),
    ReportColumns("report_columns"),
    ReportTemplateMultiConfig("get_report_template_multi_config"),
    BothSingleAndMultiReportConfig("all_report_related"),
    OIAppConfigV2("get_oi_app_config_v2"),
    OIAppMultiConfigV2("get_oi_app_multi_config_v2"),
    CutBackCumulativeWipReportNew("get_cutbank_cumulative_wip_report_new"),
    CutBackCumulativeWipReport("get_cutbank_cumulative_wip_report"),
    CutBackTodayWipReport("get_cutbank_today_wip_report_new"),
    CutBackTodayWipReportV2("get_cutbank_today_wip_report_new_v2"),
    AnalyticsSessionHours("get_analytics_session_hours"),
    WIPManagementModuleConfigSewing("get_sewing_wip_module_config"),
    WIPManagementModuleConfigFinishing("get_finishing_wip_module_config");

    /**
     * The wire string; toString returns it, so logs and string concatenation show it instead of
     * the constant name.
     */
    private final String queryNameType;

    @Override
    @JsonValue
    public String toString() {
        return queryNameType;
    }

    QueryName(String queryNameType) {
        this.queryNameType = queryNameType;
    }

    @JsonCreator
    public static QueryName fromString(String s) {
        // A case-insensitive linear search, so "REPORT_TEMPLATES" resolves to ReportTemplates.
        // Unknown input, including null, where equalsIgnoreCase is false, throws a
        // RuntimeException naming the input instead of returning null.
        return Arrays.stream(QueryName.values()).filter(queryName -> queryName.queryNameType.equalsIgnoreCase(s))
                .findFirst().orElseThrow(() -> new RuntimeException("QueryName : " + s + " is invalid"));
    }
}

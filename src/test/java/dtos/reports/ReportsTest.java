/*
 * Tests the report configuration types: layout meta data, data calculations, templates with filter
 * dimensions and queries, and the admin tool report config. Meta data accepts a singular
 * pivot_column or data_calculation and stores each as the single entry of a list. Its single-entry
 * getters give null for an empty list and throw for more than one entry. Writing uses only the
 * plural keys. The tests also fix the required fields of filter dimensions and the wire names of
 * the admin tool enums, checked by full round trips.
 */
package dtos.reports;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ReportsTest {
    /**
     * A plain mapper, so naming, list wrapping and failures come from the annotations on the DTOs.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void readsReportLayoutMetaData() throws Exception {
        // Uses the singular keys pivot_column and data_calculation. Within the calculations, DHU
        // is a single object while WIP and the CALCULATE_ keys are lists.
        MetaDataDTO metaData = mapper.readValue("""
                {"column_sequence": ["line", "wip"], "row_merge": [["line", "style"]],
                 "subtotal_merge": {"refer_to": "line", "from": 1, "range": 2, "pivot_vertical_subtotal": true},
                 "total_spec": {"exclude_cols": ["line"], "grand_total": true, "subtotal_spec": [["style", "wip"]]},
                 "pivot_column": {"pivot_column": "hour", "pivot_sub_column": "qty", "sub_columns": ["q"]},
                 "overlap_rows": {"refer_to": "line", "overlap_column": 3, "sub_columns": ["c"]},
                 "data_calculation": {
                   "DHU": {"param1": "defects", "param2": "checked", "operator": "/", "percentage": 100.0,
                           "result_column_name": "dhu"},
                   "WIP": [{"param1": "in", "param2": "out", "operator": "-"}],
                   "CALCULATE_TOTAL": [{"param1": "a"}], "CALCULATE_ALL": [{"param1": "b"}],
                   "CALCULATE_DATA_ONLY": [{"param1": "c"}]},
                 "download_file_type": "xlsx"}
                """, MetaDataDTO.class);

        assertEquals(List.of(List.of("line", "style")), metaData.getRowMerge());
        assertEquals("line", metaData.getSubtotalMerge().getReferTo());
        // The JSON key pivot_vertical_subtotal surfaces through the boolean getter
        // isPivotVerticalSubtotal.
        assertTrue(metaData.getSubtotalMerge().isPivotVerticalSubtotal());
        assertEquals(List.of(List.of("style", "wip")), metaData.getTotalSpec().getSubtotalSpec());
        assertEquals("hour", metaData.getPivotColumn().getPivotColumn());
        assertEquals("qty", metaData.getPivotColumn().getPivotSubColumn());
        assertEquals(3, metaData.getOverlapRows().getOverlapColumn());
        DataCalculationsDTO calculation = metaData.getDataCalculation();
        // The DHU entry keeps its percentage, 100.0, and its result column name.
        assertEquals(100.0, calculation.getDHU().getPercentage());
        assertEquals("dhu", calculation.getDHU().getResultColumnName());
        assertEquals("-", calculation.getWIP().get(0).getOperator());
        assertEquals("a", calculation.getCalculateTotal().get(0).getParam1());
        // CALCULATE_ALL is read through getCalculate, not a getter named after the key.
        assertEquals("b", calculation.getCalculate().get(0).getParam1());
        assertEquals("c", calculation.getCalculateDataOnly().get(0).getParam1());
        assertEquals("xlsx", metaData.getDownloadFileType());
        JsonNode written = mapper.readTree(mapper.writeValueAsString(metaData));
        // Output holds the pivot column under the plural pivot_columns key. Neither singular key
        // is written, so a reader of this output must accept the plural form.
        assertEquals("hour", written.at("/pivot_columns/pivot_column").textValue());
        assertFalse(written.has("pivot_column") || written.has("data_calculation"));
    }

    @Test
    void singleEntryGettersGiveNullForNoneAndFailForMany() throws Exception {
        // Neither pivot nor calculation keys are given, so both single-entry getters give null.
        MetaDataDTO none = mapper.readValue("{\"column_sequence\": []}", MetaDataDTO.class);
        assertNull(none.getPivotColumn());
        assertNull(none.getDataCalculation());

        // Two pivot columns and two calculation entries are given under the plural keys, so the
        // lists hold two items each.
        MetaDataDTO many = mapper.readValue("""
                {"pivot_columns": [{"pivot_column": "hour"}, {"pivot_column": "day"}],
                 "data_calculations": [{"WIP": []}, {"DHU": {"param1": "d"}}]}
                """, MetaDataDTO.class);
        assertEquals(2, many.getPivotColumns().size());
        // The single-entry getter refuses to pick one of two entries and throws with this message
        // prefix. The list getter still returns both.
        assertTrue(assertThrows(Exception.class, many::getPivotColumn).getMessage()
                .startsWith("Found more than 1 records in pivotColumns"));
        assertTrue(assertThrows(Exception.class, many::getDataCalculation).getMessage()
                .startsWith("Found more than 1 records in dataCalculations"));
        // The plural list is written in the order it was read, so "day" stays second.
        assertEquals("day", mapper.readTree(mapper.writeValueAsString(many)).at("/pivot_columns/1/pivot_column").textValue());
    }

    @Test
    void readsReportConfigurationWithTemplates() throws Exception {
        // A report_templates config with two templates. The first uses full filter dimensions and
        // a filtered query, the second a date filter with duration and the singular pivot_column.
        // The datetime value is free-form.
        ReportConfigDTO config = mapper.readValue("""
                {"tags": ["t"], "subject_key": "s", "tenant_id": "t1", "master_type": "report_templates",
                 "master_data": [
                   {"report_name": "Daily WIP",
                    "categories": {"kpi": "wip", "dept": "sewing", "factory": "f1"},
                    "filter_dims": [{"para_name": "@dpt_id", "display_name": "Dept", "filter_type": "single",
                                     "value": ["sewing"], "valueForParam": {"a": 1}, "add_dates": 2}],
                    "mqueries": [{"attribute": "line", "query_type": "select",
                                  "filters": [{"key": "dept", "value": "sewing"}]}],
                    "meta_data": {"column_sequence": ["line", "wip"]}},
                   {"report_name": "Endline QC",
                    "categories": {"kpi": "quality"},
                    "filter_dims": [{"para_name": "@window", "filter_type": "date", "duration": 7}],
                    "mqueries": [{"attribute": "qc", "query_out": "o"}],
                    "meta_data": {"pivot_column": {"pivot_column": "hour"}}}],
                 "category_list": [{"item_id": "1", "item_text": "Sewing"}],
                 "datetime": {"any": "shape"}}
                """, ReportConfigDTO.class);

        assertEquals("t1", config.getTenantId());
        assertEquals("Sewing", config.getCategoryList().get(0).getItemText());
        // datetime is kept as a JSON tree, so any nested shape is accepted and read back through
        // get and textValue.
        assertEquals("shape", config.getDatetime().get("any").textValue());

        ReportTemplatesDTO wip = config.getMasterData().get(0);
        assertEquals("Daily WIP", wip.getReportName());
        assertEquals("sewing", wip.getCategories().getDept());
        FilterDimensionsDTO dept = wip.getFilterDims().get(0);
        assertEquals("single", dept.getFilterType());
        // valueForParam is read under its camelCase key even though its neighbours are snake_case.
        assertEquals(1, dept.getValueForParam().get("a").intValue());
        assertEquals(2, dept.getAddDates());
        assertEquals("sewing", wip.getMqueries().get(0).getFilters().get(0).getValue());
        assertEquals(List.of("line", "wip"), wip.getMetaData().getColumnSequence());

        ReportTemplatesDTO qc = config.getMasterData().get(1);
        assertEquals("quality", qc.getCategories().getKpi());
        assertEquals(7, qc.getFilterDims().get(0).getDuration());
        assertEquals("o", qc.getMqueries().get(0).getQueryOut());
        // The template's nested meta data gives the same single-entry access as a top-level one:
        // the singular pivot_column is reached through getPivotColumn.
        assertEquals("hour", qc.getMetaData().getPivotColumn().getPivotColumn());

        JsonNode written = mapper.readTree(mapper.writeValueAsString(config));
        // Writing keeps valueForParam in camelCase and query_type in snake_case.
        assertEquals(1, written.at("/master_data/0/filter_dims/0/valueForParam/a").intValue());
        assertEquals("select", written.at("/master_data/0/mqueries/0/query_type").textValue());
    }

    @Test
    void filterDimensionNeedsParaNameAndFilterType() {
        Exception noParaName = assertThrows(Exception.class,
                () -> mapper.readValue("{\"filter_type\": \"date\"}", FilterDimensionsDTO.class));
        // paraName and filterType are both required. Leaving either out fails during reading with
        // its non-null message, rather than yielding a half-filled dimension.
        assertTrue(noParaName.getMessage().contains("paraName is marked non-null but is null"));
        Exception noFilterType = assertThrows(Exception.class,
                () -> mapper.readValue("{\"para_name\": \"@window\"}", FilterDimensionsDTO.class));
        assertTrue(noFilterType.getMessage().contains("filterType is marked non-null but is null"));
    }

    @Test
    void readsAndWritesAdminToolReportConfig() throws Exception {
        AdminToolReportsConfig.Response response = mapper.readValue(
                "{\"status\": \"SUCCESS\", \"message\": \"saved\"}", AdminToolReportsConfig.Response.class);
        // The status text SUCCESS maps to the ResponseStatus constant of the same name.
        assertEquals(AdminToolReportsConfig.ResponseStatus.SUCCESS, response.getStatus());
        assertEquals("saved", response.getMessage());

        // The admin tool config uses camelCase keys, with enum values given as lower-case wire
        // strings, except departmentType, which is upper case.
        String json = """
                {"reports": [{"name": "WIP", "type": "daily_sewing_wip", "departmentType": "SEWING",
                  "categoryDepartmentName": "sewing", "departmentDisplayName": "Sewing",
                  "linesDisplayNames": ["L1"], "qcValue": "endline_qc"}],
                 "businessContextKeys": ["factory"]}
                """;
        AdminToolReportsConfig.ReportConfig config = mapper.readValue(json, AdminToolReportsConfig.ReportConfig.class);
        AdminToolReportsConfig.Report report = config.getReports().get(0);
        // Each wire string maps to its constant: daily_sewing_wip gives DailySewingWIP, SEWING
        // gives SEWING and endline_qc gives EndLineQC.
        assertEquals(AdminToolReportsConfig.ReportType.DailySewingWIP, report.getType());
        assertEquals(AdminToolReportsConfig.DepartmentType.SEWING, report.getDepartmentType());
        assertEquals(AdminToolReportsConfig.QCValue.EndLineQC, report.getQcValue());
        assertEquals(List.of("factory"), config.getBusinessContextKeys());
        // Writing back yields the same tree, so each enum is written under the same wire string it
        // was read from.
        assertEquals(mapper.readTree(json), mapper.readTree(mapper.writeValueAsString(config)));
    }

    @Test
    void adminToolReportTypeReadsOnlyItsKey() {
        // The constant name DailySewingWIP is not its wire key, so reading the report fails.
        assertThrows(Exception.class, () -> mapper.readValue(
                "{\"type\": \"DailySewingWIP\"}", AdminToolReportsConfig.Report.class));
    }
}

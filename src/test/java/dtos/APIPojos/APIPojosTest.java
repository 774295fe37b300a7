/*
 * Tests how the report request, brief report info, factory config and display name types read and
 * write JSON through a plain ObjectMapper. Each test parses inline JSON and checks values through
 * the getters. Some tests also write the object back and inspect the tree for key names and
 * shapes. Together they pin down the wire rules: snake_case keys, single values accepted where
 * lists are kept, request dates derived from the window argument, and enum values matched only by
 * their wire names.
 */
package dtos.APIPojos;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import dtos.reports.ValueHolderInterface.ValueHolder;
import dtos.reports.ValueHolderInterface.ValueHolderType;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class APIPojosTest {
    /**
     * A default mapper with no modules or settings, so each mapping rule shown here comes from the
     * annotations on the types themselves.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void readsReportRequestAndItsArguments() throws Exception {
        // The first request carries only a window and typed arguments. The second carries explicit
        // start and end dates, plus a window that differs from them, so the test can show which of
        // the two wins.
        ReportRequest.ReportRequestDTO dto = mapper.readValue("""
                {"name": "wip", "subject_key": "f1", "loading": true,
                 "filters": [{"key": "line", "value": "L1"}, {"key": "style", "value": ["a", "b"]}],
                 "meta_data": {"column_sequence": ["line"]},
                 "requests": [
                   {"req_id": "r1", "req_args": [
                     {"key": "@window", "value": "2021-12-12T05:28:07.000Z/2021-12-14T08:09:33.000Z"},
                     {"key": "@filter_value1", "value": ["L1", "L2"]},
                     {"key": "@checked_pcs", "value": 12},
                     {"key": "@dimensions", "prop": "line", "time_block": true, "n": 3}]},
                   {"req_id": "r2", "subject_key": "s2", "req_args": [
                     {"key": "@start_date", "value": "2021-12-01"},
                     {"key": "@end_date", "value": "2021-12-03"},
                     {"key": "@window", "value": "2021-12-05/2021-12-06"}]}]}
                """, ReportRequest.ReportRequestDTO.class);

        // With two requests present, the request id comes from the first request, r1.
        assertEquals("r1", dto.extractRequestId());
        assertEquals("f1", dto.getSubjectKey());
        assertTrue(dto.getLoading());
        assertEquals(List.of("line"), dto.getMetaData().getColumnSequence());
        // A filter given a plain string, "L1", is read as a one-element list.
        assertEquals(List.of("L1"), dto.getFilters().get(0).getValue());
        assertEquals(List.of("a", "b"), dto.getFilters().get(1).getValue());

        ReportRequest.Requests windowOnly = dto.getRequests().get(0);
        // With no @start_date argument the plain getter gives null, while the true flag derives
        // the dates from the window's halves: 2021-12-12T05:28:07.000Z becomes 2021-12-12 and the
        // end half becomes 2021-12-14.
        assertNull(windowOnly.getStartDate());
        assertEquals("2021-12-12", windowOnly.getStartDate(true));
        assertEquals("2021-12-14", windowOnly.getEndDate(true));
        assertEquals(2, windowOnly.getFilterValue1().size());
        // The numeric argument 12 is handed back as the text "12".
        assertEquals("12", windowOnly.getCheckedPcs());
        ReportRequest.ReqArgs dimensions = windowOnly.getReqArgs().get(3);
        // A single prop string becomes a one-element list, and the extra keys time_block and n are
        // read on the same argument object.
        assertEquals(List.of("line"), dimensions.getProp());
        assertTrue(dimensions.getTimeBlock());
        assertEquals(3, dimensions.getN());

        ReportRequest.Requests dated = dto.getRequests().get(1);
        // Explicit @start_date and @end_date win over the window: 2021-12-05/2021-12-06 is still
        // stored, but the derived dates come from 2021-12-01 and 2021-12-03.
        assertEquals("2021-12-01", dated.getStartDate(true));
        assertEquals("2021-12-03", dated.getEndDate(true));
        assertEquals("2021-12-05/2021-12-06", dated.getWindow());
        assertEquals("s2", dated.getSubjectKey());
        // A single request writes its subject key back under the snake_case name subject_key.
        assertEquals("s2", mapper.readTree(mapper.writeValueAsString(dated)).get("subject_key").textValue());
    }

    @Test
    void requestWithoutRequestsHasNoRequestId() throws Exception {
        ReportRequest.ReportRequestDTO dto = mapper.readValue("{\"requests\": []}", ReportRequest.ReportRequestDTO.class);
        // With an empty requests list, extracting the id throws a RuntimeException with exactly
        // this message, rather than returning null.
        assertEquals("No request Id found", assertThrows(RuntimeException.class, dto::extractRequestId).getMessage());
    }

    @Test
    void readsAndWritesBriefReportInfoValueHolders() throws Exception {
        // The first filter value is a bare string. The second mixes a number with an object, to
        // show that each element is typed on its own.
        String json = """
                {"report_name": "Daily WIP", "filter_dims": [
                  {"display_name": "Line", "filter_type": "multi", "value": "L1"},
                  {"display_name": "Date", "value": [1500000000000,
                    {"dimension": "d", "extractionFn": {"type": "t", "function": "f"}, "outputName": "o"}]}]}
                """;
        BriefReportInfoInterface.BriefReportInfoDTO dto = mapper.readValue(json, BriefReportInfoInterface.BriefReportInfoDTO.class);

        assertEquals("Daily WIP", dto.getReportName());
        List<ValueHolder> single = dto.getFilterDims().get(0).getValue();
        assertEquals(1, single.size());
        // The bare string is wrapped as a single STRING_VALUE holder.
        assertEquals(ValueHolderType.STRING_VALUE, single.get(0).getHolderType());
        assertEquals("L1", single.get(0).getStringValue());
        assertEquals("multi", dto.getFilterDims().get(0).getFilterType());

        List<ValueHolder> many = dto.getFilterDims().get(1).getValue();
        assertEquals(ValueHolderType.DATETIME_VALUE, many.get(0).getHolderType());
        // A number becomes a DATETIME_VALUE holder whose millis equal the JSON number, and an
        // object becomes an OBJECT_VALUE holder with its extraction fields.
        assertEquals(1500000000000L, many.get(0).getDateTime().getMillis());
        assertEquals(ValueHolderType.OBJECT_VALUE, many.get(1).getHolderType());
        assertEquals("d", many.get(1).getExtractionObj().getDimension());
        assertEquals("f", many.get(1).getExtractionObj().getExtractionFn().getFunction());

        JsonNode written = mapper.readTree(mapper.writeValueAsString(dto));
        // On writing, a one-holder list goes back out as a bare string, the number as a long, and
        // the object keeps its camelCase outputName key.
        assertEquals("L1", written.at("/filter_dims/0/value").textValue());
        assertEquals(1500000000000L, written.at("/filter_dims/1/value/0").longValue());
        assertEquals("o", written.at("/filter_dims/1/value/1/outputName").textValue());
    }

    @Test
    void factoryConfigRequestUsesWireQueryNames() throws Exception {
        FactoryConfigRequestDTO request = FactoryConfigRequestDTO.builder().queryName(QueryName.ReportColumns).build();
        // The builder-made request writes only query_name, with ReportColumns given by its wire
        // name report_columns.
        assertEquals("{\"query_name\":\"report_columns\"}", mapper.writeValueAsString(request));

        FactoryConfigRequestDTO read = mapper.readValue(
                "{\"query_name\": \"GET_SEWING_WIP_MODULE_CONFIG\", \"subject_key\": \"s\"}", FactoryConfigRequestDTO.class);
        // Reading matches the wire name, so GET_SEWING_WIP_MODULE_CONFIG maps to
        // WIPManagementModuleConfigSewing.
        assertEquals(QueryName.WIPManagementModuleConfigSewing, read.getQueryName());
        assertEquals("s", read.getSubjectKey());

        Exception unknown = assertThrows(Exception.class,
                () -> mapper.readValue("{\"query_name\": \"ReportColumns\"}", FactoryConfigRequestDTO.class));
        // A Java constant name such as ReportColumns is not a wire name, so reading fails with
        // this message.
        assertTrue(unknown.getMessage().contains("QueryName : ReportColumns is invalid"));
    }

    @Test
    void readsReportDisplayNames() throws Exception {
        // The display name result nests config and field objects, each read through snake_case
        // keys such as master_data and component_type.
        ReportDisplayNameResultDTO dto = mapper.readValue("""
                {"status": "success", "result": [{"tags": ["t"], "subject_key": "s", "master_type": "mt",
                  "master_name": "mn", "master_data": [{"field_name": "line", "name": "Line", "sk": ["a"],
                  "type": "text", "component_type": "input"}]}]}
                """, ReportDisplayNameResultDTO.class);

        assertEquals("success", dto.getStatus());
        ReportDisplayNameConfigDTO config = dto.getResult().get(0);
        assertEquals("s", config.getSubjectKey());
        assertEquals("mn", config.getMasterName());
        FieldComponent field = config.getMasterData().get(0);
        assertEquals("line", field.getFieldName());
        assertEquals(List.of("a"), field.getSk());
        assertEquals("input", field.getComponentType());
    }
}

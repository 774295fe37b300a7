/*
 * Tests the JSON shape of department request and response types for cutting, defects and order
 * progress, using a plain ObjectMapper. Cutting and defect types use snake_case keys, while order
 * progress types use camelCase keys. Unknown keys are ignored throughout. Response fields left out
 * of the JSON read as 0. Some tests write the object back and compare the whole tree, which fixes
 * both the key names and the defaults that get written.
 */
package dtos;

import com.fasterxml.jackson.databind.ObjectMapper;
import dtos.cutting.CuttingRequestLike;
import dtos.cutting.RequestDTOs.CommonCutWipRequest;
import dtos.cutting.ResponseDTOs.ModuleWiseWipResponse;
import dtos.defects.DefectRequestDTOs.DefectInspectionsRequest;
import dtos.defects.DefectResponseDTOs.DefectInspectionsResponse;
import dtos.defects.RequestDTOs.DefectInspectionRequest;
import dtos.order.OrderRequestDTOs.OrderProgressRequestDTO;
import dtos.order.OrderRequestDTOs.OrderRequestDTO;
import dtos.order.OrderResponseDTOs.OrderProgressResponse;
import dtos.order.OrderResponseDTOs.ProgressDTO;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class DepartmentDTOsTest {
    /**
     * Kept at defaults, so the ignoring of unknown keys and the naming seen here come from the DTO
     * annotations.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void cuttingWipRequestAndModuleWiseResponse() throws Exception {
        // Read as the concrete request type but used through the CuttingRequestLike interface. The
        // extra "unknown" key is skipped without error.
        CuttingRequestLike request = mapper.readValue("""
                {"subject_key": "f1", "bctx_filters": {"line": ["L1", "L2"]},
                 "start_date": "2021-12-01", "end_date": "2021-12-03", "unknown": 1}
                """, CommonCutWipRequest.class);
        assertEquals("f1", request.getSubjectKey());
        // The business context filters arrive as a map from key to list of values.
        assertEquals(Map.of("line", List.of("L1", "L2")), request.getBctxFilters());
        assertEquals("2021-12-01", request.getStartDate());
        assertEquals("2021-12-03", request.getEndDate());
        // lines is not in the JSON, so its getter gives null.
        assertNull(request.getLines());

        ModuleWiseWipResponse written = ModuleWiseWipResponse.builder().moduleId("M1").moduleWip(5).cutBankOut(2).build();
        // Fields never set on the builder are still written, as cut_bank_in 0. The comparison is
        // of whole trees, so any extra or missing key would fail it.
        assertEquals(mapper.readTree("{\"module_id\": \"M1\", \"module_wip\": 5, \"cut_bank_in\": 0, \"cut_bank_out\": 2}"),
                mapper.readTree(mapper.writeValueAsString(written)));
        ModuleWiseWipResponse read = mapper.readValue("{\"module_id\": \"M2\", \"cut_bank_in\": 3, \"x\": 1}",
                ModuleWiseWipResponse.class);
        assertEquals("M2", read.getModuleId());
        assertEquals(3, read.getCutBankIn());
        assertEquals(0, read.getModuleWip());
        assertEquals(0, read.getCutBankOut());
    }

    @Test
    void defectInspectionsRequestsAndResponse() throws Exception {
        // One JSON text is read into two request types. Each takes the keys it knows and ignores
        // the rest, including "unknown".
        String request = """
                {"subject_key": "f1", "subjects": "L1", "start_date": "2021-12-01", "end_date": "2021-12-03",
                 "session_key": "k", "dom_roles": ["endline"], "unknown": true}
                """;
        DefectInspectionsRequest inspections = mapper.readValue(request, DefectInspectionsRequest.class);
        assertEquals("f1", inspections.getSubjectKey());
        assertEquals("2021-12-03", inspections.getEndDate());
        assertEquals(List.of("endline"), inspections.getDomRoles());
        // The singular request type exposes subjects and session_key, which the plural type's
        // checks above do not touch.
        DefectInspectionRequest inspection = mapper.readValue(request, DefectInspectionRequest.class);
        assertEquals("L1", inspection.getSubjects());
        assertEquals("k", inspection.getSessionKey());

        // The keys mix naming styles: sessionDate is camelCase while the rest are snake_case.
        // total_inspections carries a fraction.
        String response = """
                {"total_inspections": 10.5, "sessionDate": "2021-12-01", "reject": 1, "ftt": 2,
                 "reworked": 3, "defective_cycle": 4}
                """;
        DefectInspectionsResponse read = mapper.readValue(response, DefectInspectionsResponse.class);
        assertEquals("2021-12-01", read.getSessionDate());
        assertEquals(4, read.getDefectiveCycle());
        // Writing back gives the same tree, so the camelCase sessionDate key and the value 10.5
        // both survive the round trip.
        assertEquals(mapper.readTree(response), mapper.readTree(mapper.writeValueAsString(read)));
    }

    @Test
    void orderProgressRequestAndResponse() throws Exception {
        // Order progress keys are camelCase at every level. Only the first order request has a
        // startTime.
        OrderProgressRequestDTO request = mapper.readValue("""
                {"subjectKey": "f1",
                 "orderRequests": [
                   {"orderItemId": {"orderId": "O1", "itemId": "I1"},
                    "orderFields": [{"name": "style", "value": "ST-1"}], "startTime": 1639000000000},
                   {"orderItemId": {"orderId": "O2", "itemId": "I2"},
                    "orderFields": [{"name": "color", "value": "red"}]}],
                 "orderMetaData": {"department": "sewing",
                   "apps": [{"id": "a1", "name": "Endline"}, {"id": "a2", "name": "Inline"}]}}
                """, OrderProgressRequestDTO.class);
        assertEquals("f1", request.getSubjectKey());
        OrderRequestDTO first = request.getOrderRequests().get(0);
        assertEquals("O1", first.getOrderItemId().getOrderId());
        assertEquals("I1", first.getOrderItemId().getItemId());
        assertEquals("style", first.getOrderFields().get(0).getName());
        assertEquals("ST-1", first.getOrderFields().get(0).getValue());
        // startTime holds the full millisecond value, 1639000000000.
        assertEquals(1639000000000L, first.getStartTime());
        // The second request has no startTime, so it reads as null, not 0.
        assertNull(request.getOrderRequests().get(1).getStartTime());
        assertEquals("red", request.getOrderRequests().get(1).getOrderFields().get(0).getValue());
        assertEquals("sewing", request.getOrderMetaData().getDepartment());
        assertEquals("Inline", request.getOrderMetaData().getApps().get(1).getName());
        assertEquals("a2", request.getOrderMetaData().getApps().get(1).getId());

        // Unknown keys are skipped both inside a progress entry ("extra") and at the top level
        // ("unknown").
        OrderProgressResponse response = mapper.readValue("""
                {"progressResult": [{"orderItemId": {"orderId": "O1", "itemId": "I1"},
                   "orderFields": [{"name": "style", "value": "ST-1"}], "extra": true}], "unknown": 1}
                """, OrderProgressResponse.class);
        ProgressDTO progress = response.getProgressResult().get(0);
        assertEquals("I1", progress.getOrderItemId().getItemId());
        assertEquals("ST-1", progress.getOrderFields().get(0).getValue());
        // startTime, maxTime and actualQty are missing from the JSON and read as 0.
        assertEquals(0, progress.getStartTime());
        assertEquals(0, progress.getMaxTime());
        assertEquals(0, progress.getActualQty());
    }
}

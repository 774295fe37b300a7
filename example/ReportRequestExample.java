import com.fasterxml.jackson.databind.ObjectMapper;

import dtos.APIPojos.ReportRequest;
import dtos.util.DateTimeUtil;

import java.io.File;

/**
 * Reads a report request JSON file (first argument), then prints its request id and, for each
 * request, its start and end date and its window padded by one day on each side.
 */
public class ReportRequestExample {
    public static void main(String[] args) throws Exception {
        ReportRequest.ReportRequestDTO request =
                new ObjectMapper().readValue(new File(args[0]), ReportRequest.ReportRequestDTO.class);
        System.out.println("request id: " + request.extractRequestId());
        for (ReportRequest.Requests r : request.getRequests()) {
            System.out.println(r.getReqId() + ": " + r.getStartDate(true) + " to " + r.getEndDate(true)
                    + ", padded window " + DateTimeUtil.addWindowPaddings(r.getWindow()));
        }
    }
}

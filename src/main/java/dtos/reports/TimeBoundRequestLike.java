/*
 * Read-only contract of three string getters and one JsonNode getter.
 */
package dtos.reports;

import com.fasterxml.jackson.databind.JsonNode;

public interface TimeBoundRequestLike {
    String getStartDate();

    String getEndDate();

    String getWindow();

    JsonNode getSessionKey();
}

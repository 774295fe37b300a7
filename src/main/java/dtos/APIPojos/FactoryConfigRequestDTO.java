/*
 * Immutable request body pairing a QueryName with a subject key; null fields are left out when
 * written, and queryName goes out as its wire string, e.g. "report_templates".
 */
package dtos.APIPojos;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

@Value
@Builder
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Jacksonized
public class FactoryConfigRequestDTO {
    QueryName queryName;
    String subjectKey;
}

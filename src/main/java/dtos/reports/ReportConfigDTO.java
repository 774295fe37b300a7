/*
 * Holds an immutable value whose fields, including nested DTO lists, map to snake_case JSON keys;
 * Jackson reads it through the Lombok builder, so any field may be absent on input, and nulls are
 * omitted on output.
 */
package dtos.reports;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.Value;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@Value
@Builder
@JsonDeserialize(builder = ReportConfigDTO.ReportConfigDTOBuilder.class)
public class ReportConfigDTO {
    /**
     * Declared as ArrayList rather than List, so the builder accepts only ArrayList instances and
     * Jackson creates an ArrayList for tags.
     */
    ArrayList<String> tags;
    String subjectKey;
    String tenantId;
    String masterType;
    String masterName;
    ArrayList<ReportTemplatesDTO> masterData;
    List<CategoryItemDTO> categoryList;
    List<CategoryItemDTO> selectedCategoryList;
    /**
     * Kept as a raw JsonNode, so whatever JSON shape arrives under datetime is stored without
     * being bound to a type.
     */
    JsonNode datetime;

    /**
     * Without these builder annotations, Jackson would expect camelCase keys and with-prefixed
     * methods when deserializing.
     */
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(buildMethodName = "build", withPrefix = "")
    public static class ReportConfigDTOBuilder {
    }
}

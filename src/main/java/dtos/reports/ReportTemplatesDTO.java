package dtos.reports;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.Value;

import java.util.List;

/**
 * One report template of a report configuration's master data, with the parts it is built from;
 * snake_case JSON, null fields left out when written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@Value
@Builder
@JsonDeserialize(builder = ReportTemplatesDTO.ReportTemplatesDTOBuilder.class)
public class ReportTemplatesDTO {
    String reportName;
    CategoriesDTO categories;
    List<FilterDimensionsDTO> filterDims;
    List<MQueryDTO> mqueries;
    MetaDataDTO metaData;

    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(buildMethodName = "build", withPrefix = "")
    public static class ReportTemplatesDTOBuilder {
    }
}

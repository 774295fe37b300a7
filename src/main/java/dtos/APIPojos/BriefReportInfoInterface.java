/*
 * Immutable report summaries built by Jackson through their Lombok builders, using snake_case JSON
 * keys: a BriefReportInfoDTO holds a report name and a list of BriefFilterDimensions, each with a
 * display name, a filter type and values.
 */
package dtos.APIPojos;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import dtos.reports.ValueHolderInterface;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import java.util.List;

public interface BriefReportInfoInterface {

    @Value
    @Builder
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @Jacksonized
    class BriefFilterDimensions {
        String displayName;
        /**
         * Reading goes through the custom list deserializer. Writing emits a one-element list as
         * the bare element rather than an array, so the JSON shape of value depends on its size.
         */
        @JsonDeserialize(using = ValueHolderInterface.ListValueHolderDeserializer.class)
        @JsonFormat(with = JsonFormat.Feature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)
        List<ValueHolderInterface.ValueHolder> value;
        String filterType;
    }

    @Value
    @Builder
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @Jacksonized
    class BriefReportInfoDTO {
        String reportName;
        List<BriefFilterDimensions> filterDims;
    }
}

/*
 * Holds report metadata that Jackson reads from snake_case JSON through the Lombok builder,
 * leaving null fields out when writing. The data calculation and pivot column lists accept either
 * one object or an array. The single-value getters treat each list as holding at most one record.
 */
package dtos.reports;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.Data;
import lombok.SneakyThrows;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@Data
@Builder
@JsonDeserialize(builder = MetaDataDTO.MetaDataDTOBuilder.class)
public final class MetaDataDTO {
    private final List<String> columnSequence;
    private final List<String> cumulativeColumns;
    private final List<List<String>> rowMerge;
    private final SubtotalMergeDTO subtotalMerge;
    private final List<String> sortColumns;
    private final TotalSpecDTO totalSpec;

    /**
     * ACCEPT_SINGLE_VALUE_AS_ARRAY turns a lone JSON object into a one-element list, and
     * WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED writes a one-element list back as a bare object; the
     * alias also accepts the singular key.
     */
    @JsonFormat(with = {JsonFormat.Feature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED,
                        JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY})
    @JsonAlias({"data_calculation"})
    private final List<DataCalculationsDTO> dataCalculations;

    /**
     * Reads and writes the same way as dataCalculations, with the singular "pivot_column" key also
     * accepted.
     */
    @JsonFormat(with = {JsonFormat.Feature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED,
                        JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY})
    @JsonAlias("pivot_column")
    private final List<PivotColumnsDTO> pivotColumns;

    private final OverlapRowsDTO overlapRows;
    private final List<String> mergeCriteria;
    private final List<String> mergeFields;
    private final String downloadFileType;
    private final String textFileName;

    /**
     * JsonIgnore keeps this derived getter from being serialized as an extra property next to the
     * list.
     */
    @JsonIgnore
    @SneakyThrows
    public PivotColumnsDTO getPivotColumn() {
        // A missing or empty list gives null instead of an error.
        if (pivotColumns == null || pivotColumns.isEmpty()) return null;

        // SneakyThrows lets this checked Exception escape without a throws clause; for example, a
        // two-entry list throws, while a one-entry list returns that entry.
        if (pivotColumns.size() > 1) throw new Exception("Found more than 1 records in pivotColumns: " + pivotColumns.toString());
        return pivotColumns.get(0);
    }

    @JsonIgnore
    @SneakyThrows
    public DataCalculationsDTO getDataCalculation() {
        // Same rule as getPivotColumn: null for none, the entry for one, an exception for more.
        if (dataCalculations == null || dataCalculations.isEmpty()) return null;

        if (dataCalculations.size() > 1) throw new Exception("Found more than 1 records in dataCalculations: " + dataCalculations.toString());
        return dataCalculations.get(0);
    }

    /**
     * Below is a Generalized Java Deserialization Builder Pattern code.
     * IMPORTANT: Always create a builder class for the sake of clarity in the deserialization process.
     * DO NOT CHANGE THE BUILDER METHOD NAME. Because the deserialization process using this name as a default.
     */
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class MetaDataDTOBuilder {}
}

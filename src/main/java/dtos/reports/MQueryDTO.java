package dtos.reports;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.Data;

import java.util.List;

/**
 * Built through its Lombok builder so Jackson can fill the final fields; keys are read and written
 * in snake_case, so queryType maps to "query_type". Null fields are left out of the output.
 */
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@Builder
@JsonDeserialize(builder = MQueryDTO.MQueryDTOBuilder.class)
public final class MQueryDTO {
    private final String attribute;
    private final String queryType;
    private final String queryExe;
    private final String queryOut;
    /**
     * A null filter list is dropped from the JSON entirely rather than written as null.
     */
    private final List<MQueryFilterDTO> filters;

    /**
     * Below is a Generalized Java Deserialization Builder Pattern code.
     * IMPORTANT: Always create a builder class for the sake of clarity in the deserialization process.
     * DO NOT CHANGE THE BUILDER METHOD NAME. Because the deserialization process using this name as a default.
     */
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class MQueryDTOBuilder {}
}

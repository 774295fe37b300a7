package dtos.reports;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.Data;

/**
 * Each filter is a single key/value pair, read and written with snake_case names through the
 * builder. A null key or value is left out of the output.
 */
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@Builder
@JsonDeserialize(builder = MQueryFilterDTO.MQueryFilterDTOBuilder.class)
public final class MQueryFilterDTO {
    /**
     * Both fields are final, so a filter cannot be changed after build(); use the builder to make
     * a new one.
     */
    private final String key;
    private final String value;

    /**
     * Below is a Generalized Java Deserialization Builder Pattern code.
     * IMPORTANT: Always create a builder class for the sake of clarity in the deserialization process.
     * DO NOT CHANGE THE BUILDER METHOD NAME. Because the deserialization process using this name as a default.
     */
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class MQueryFilterDTOBuilder {}
}

/*
 * Immutable field entry read and written as snake_case JSON, so componentType becomes
 * "component_type"; null fields are dropped on output, and Jackson builds instances through the
 * Lombok builder.
 */
package dtos.APIPojos;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import java.util.List;

@Value
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@Jacksonized
public class FieldComponent {
    String fieldName;
    String name;
    List<String> sk;
    String type;
    String componentType;
}

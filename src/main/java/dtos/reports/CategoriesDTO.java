/*
 * Immutable value holding five category labels, built either through the Lombok builder or by
 * Jackson through the annotated constructor; null labels are left out when serialised.
 */
package dtos.reports;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Builder;
import lombok.Value;

@Value
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CategoriesDTO {

    String kpi, dept, type, time, factory;

    @JsonCreator
    public CategoriesDTO(@JsonProperty("kpi") final String kpi,
                         @JsonProperty("dept") final String dept,
                         @JsonProperty("type") final String type,
                         @JsonProperty("time") final String time,
                         @JsonProperty("factory") final String factory) {

        this.kpi = kpi;
        this.dept = dept;
        this.type = type;
        this.time = time;
        this.factory = factory;
    }
}

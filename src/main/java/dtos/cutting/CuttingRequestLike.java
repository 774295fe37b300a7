package dtos.cutting;

import java.util.List;
import java.util.Map;

/**
 * Minimal contract for requests consumed by the cutting widgets endpoint.
 */
public interface CuttingRequestLike {
    /**
     * Implementations supply these four; getLines may return null, so callers check before
     * iterating.
     */
    String getSubjectKey();
    Map<String, List<String>> getBctxFilters();
    String getStartDate();
    String getEndDate();

    /**
     * Returns the list of line ids scoping this request, if the request
     * carries one.
     *
     * @return list of line ids, or {@code null} when none present
     */
    List<String> getLines();
}

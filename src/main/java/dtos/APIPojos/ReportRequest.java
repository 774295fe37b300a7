/*
 * Defines the JSON shape of a report request and the lookups made on it. The top-level DTO holds a
 * list of Requests, filters and metadata. Each Requests carries a list of ReqArgs, which are
 * key/value pairs. Jackson reads snake_case properties through Lombok builders whose methods have
 * no prefix, and writing skips null fields. Most Requests getters scan reqArgs for one fixed "@"
 * key and return the first match, as text or as a raw JsonNode, or null if no argument has that
 * key. The subject key and the start and end dates can fall back to the field or to the window.
 */
package dtos.APIPojos;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import dtos.reports.MetaDataDTO;
import dtos.reports.TimeBoundRequestLike;
import dtos.util.DateTimeUtil;

import lombok.Builder;
import lombok.Data;
import lombok.Value;

import java.util.List;

/**
 * Types nested in an interface are implicitly public and static, so callers can refer to them as
 * ReportRequest.Requests and so on.
 */
public interface ReportRequest {
    /**
     * All fields are final and there are no setters, so Jackson builds this class only through
     * ReportRequestDTOBuilder.
     */
    @Data
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Builder
    @JsonDeserialize(builder = ReportRequestDTO.ReportRequestDTOBuilder.class)
    final class ReportRequestDTO {
        private final String name;
        private final String subjectKey;
        /**
         * Only the first element matters to extractRequestId.
         */
        private final List<Requests> requests;
        private final List<Filter> filters;
        private final MetaDataDTO metaData;
        private final Boolean loading;

        public String extractRequestId() {
            // Returns the reqId of the first request in list order, so for requests a and b it
            // yields a's id. An empty list throws the RuntimeException. If the first request has a
            // null reqId, findFirst throws NullPointerException.
            return getRequests().stream().map(Requests::getReqId).findFirst().orElseThrow(() -> new RuntimeException("No request Id found"));
        }

        /**
         * Jackson matches property names against this builder, so it needs the snake_case naming
         * as well; subject_key maps to the builder's subjectKey(...) method.
         */
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class ReportRequestDTOBuilder {
        }
    }

    @Data
    @Builder
    @JsonDeserialize(builder = Filter.FilterBuilder.class)
    final class Filter {
        private final String key;

        /**
         * A bare string such as "value":"x" is read as ["x"], and a one-element list is written
         * back as "x". Lists with two or more elements stay arrays.
         */
        @JsonFormat(with = {
                JsonFormat.Feature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED,
                JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY
        })
        private final List<String> value;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class FilterBuilder {
        }
    }

    /**
     * Implements the dates, window and session key for TimeBoundRequestLike by looking them up in
     * reqArgs, not by reading fields.
     */
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @Data
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Builder
    @JsonDeserialize(builder = Requests.RequestsBuilder.class)
    final class Requests implements TimeBoundRequestLike {
        private final String subjectKey;
        /**
         * Every lookup getter scans this list, so it must be non-null whenever any of them is
         * called.
         */
        private final List<ReqArgs> reqArgs;
        private final List<ReqArgs> calcArgs;
        private final String reqId;

        @Override
        public String getStartDate() {
            return traverseReqArgs("@start_date");
        }

        public String getSubjectKey() {
            // An "@subject_key" argument wins over the field: with the argument set to S1 and the
            // field set to S0 this returns S1. Without the argument it returns S0.
            String subjectKeyArg = traverseReqArgs("@subject_key");
            return subjectKeyArg != null ? subjectKeyArg : subjectKey;
        }

        public String getWipType() {
            return traverseReqArgs("@wip_type");
        }

        /**
         * Reads the same key as getWipType, but keeps the raw node, so an array such as ["A","B"]
         * comes back whole.
         */
        public JsonNode getWipTypes() {
            return traverseReqArgsArry("@wip_type");
        }

        public JsonNode getDimensions() {
            return traverseReqArgsArry("@dimensions");
        }

        @Override
        public String getEndDate() {
            return traverseReqArgs("@end_date");
        }

        public String getEndDate(Boolean isWindowValue) {
            // The window is used only when "@end_date" is missing and the flag is true. In every
            // other case the argument, possibly null, is returned. Because && short-circuits, a
            // null flag is only unboxed, and so only throws, when the date is missing.
            return traverseReqArgs("@end_date") == null && isWindowValue ?
                    DateTimeUtil.extractDatesFromWindow(getWindow(), "@end_date")
                    :
                    traverseReqArgs("@end_date");
        }

        public String getStartDate(Boolean isWindowValue) {
            // Same choice as getEndDate(Boolean), keyed on "@start_date".
            return traverseReqArgs("@start_date") == null && isWindowValue ?
                    DateTimeUtil.extractDatesFromWindow(getWindow(), "@start_date")
                    :
                    traverseReqArgs("@start_date");
        }

        public String getSubjects() {
            return traverseReqArgs("@subjects");
        }

        public String getPlanName() {
            return traverseReqArgs("@plan_name");
        }

        public String getDataSource() {
            return traverseReqArgs("@ds");
        }

        @Override
        public String getWindow() {
            return traverseReqArgs("@window");
        }

        public String getDeptName() {
            return traverseReqArgs("@dpt_id");
        }

        public String getViewType() {
            return traverseReqArgs("@view_type");
        }

        public boolean isViewTypePresent() {
            // Jackson treats this as a boolean getter, so output JSON always includes a
            // view_type_present property; NON_NULL does not drop false.
            return traverseReqArgs("@view_type") != null;
        }

        @Override
        public JsonNode getSessionKey() {
            return traverseReqArgsArry("@session_key");
        }

        /**
         * Each of the six numbered slots is looked up on its own, and a missing slot gives null,
         * not a default.
         */
        public JsonNode getFilterValue1() {
            return traverseReqArgsArry("@filter_value1");
        }

        public JsonNode getFilterValue2() {
            return traverseReqArgsArry("@filter_value2");
        }

        public JsonNode getFilterValue3() {
            return traverseReqArgsArry("@filter_value3");
        }

        public JsonNode getFilterValue4() {
            return traverseReqArgsArry("@filter_value4");
        }

        public JsonNode getFilterValue5() {
            return traverseReqArgsArry("@filter_value5");
        }

        public JsonNode getFilterValue6() {
            return traverseReqArgsArry("@filter_value6");
        }

        public String getFilterType1() {
            return traverseReqArgs("@filter_type1");
        }

        public String getFilterType2() {
            return traverseReqArgs("@filter_type2");
        }

        public String getFilterType3() {
            return traverseReqArgs("@filter_type3");
        }

        public String getFilterType4() {
            return traverseReqArgs("@filter_type4");
        }

        public String getFilterType5() {
            return traverseReqArgs("@filter_type5");
        }

        public String getFilterType6() {
            return traverseReqArgs("@filter_type6");
        }

        public String getFilterDim1() {
            return traverseReqArgs("@filter_dim1");
        }

        public String getFilterDim2() {
            return traverseReqArgs("@filter_dim2");
        }

        public String getFilterDim3() {
            return traverseReqArgs("@filter_dim3");
        }

        public String getFilterDim4() {
            return traverseReqArgs("@filter_dim4");
        }

        public String getFilterDim5() {
            return traverseReqArgs("@filter_dim5");
        }

        public String getFilterDim6() {
            return traverseReqArgs("@filter_dim6");
        }

        public String getBctxDim1() {
            return traverseReqArgs("@bctx_dim1");
        }

        public String getBctxDim2() {
            return traverseReqArgs("@bctx_dim2");
        }

        public String getBctxDim3() {
            return traverseReqArgs("@bctx_dim3");
        }

        public String getBctxDim4() {
            return traverseReqArgs("@bctx_dim4");
        }

        public String getBctxDim5() {
            return traverseReqArgs("@bctx_dim5");
        }

        public String getBctxDim6() {
            return traverseReqArgs("@bctx_dim6");
        }

        public String getBctxDim7() {
            return traverseReqArgs("@bctx_dim7");
        }

        public String getCheckedPcs() {
            return traverseReqArgs("@checked_pcs");
        }

        public String getOrgHierarchyNode() {
            // Reads the "@display_name" argument, not a key named after the method.
            return traverseReqArgs("@display_name");
        }

        public String getDomRoles() {
            return traverseReqArgs("@domRole");
        }

        public String getDefectAnalysisDim() {
            return traverseReqArgs("@defect_analysis_dim");
        }

        public String getSubFilter() {
            return traverseReqArgs("@sub_filter");
        }

        public String getGranuality() {
            // Reads the "@granularity" argument's text, which is separate from the granularity
            // flag on ReqArgs.
            return traverseReqArgs("@granularity");
        }

        public String getTimeBlock() {
            return traverseReqArgs("@time_block");
        }

        public String getSubjectSplitter() {
            return traverseReqArgs("@subject_splitter");
        }

        // Text value of the first request argument with the given key, or null if absent
        private String traverseReqArgs(String key) {

            for (int i = 0; i < reqArgs.size(); i++) {
                // Keys must match exactly and are case-sensitive, as in "@domRole". An argument
                // with a null key throws here, and for duplicate keys only the first is seen.
                if (reqArgs.get(i).getKey().equals(key)) {
                    // asText gives the text form of a scalar, so the number 5 becomes "5". Arrays
                    // do not give their elements this way, which is why array-shaped arguments are
                    // read through traverseReqArgsArry.
                    return reqArgs.get(i).getValue().asText();
                }
            }
            return null;
        }

        // Raw JSON value of the first request argument with the given key, or null if absent
        private JsonNode traverseReqArgsArry(String key) {

            for (int i = 0; i < reqArgs.size(); i++) {
                if (reqArgs.get(i).getKey().equals(key)) {
                    // Returns the node unchanged, so callers get arrays and objects with their
                    // structure intact.
                    return reqArgs.get(i).getValue();
                }
            }
            return null;
        }

        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class RequestsBuilder {
        }
    }

    @Value
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = ReqArgs.ReqArgsBuilder.class)
    class ReqArgs {
        String name;
        String key;
        /**
         * Kept as JsonNode so that one argument can hold a string, a number or an array, and each
         * caller picks how to read it.
         */
        JsonNode value;
        Integer n;
        Boolean fixed;
        Boolean exact;
        Boolean granularity;
        Boolean timeBlock;
        String type;

        /**
         * As with Filter.value, a single string is accepted as a one-element list.
         */
        @JsonFormat(with = {
                JsonFormat.Feature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED,
                JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY
        })
        List<String> prop;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class ReqArgsBuilder {
        }
    }

}

/*
 * Carries a single contract photo URL as a public String field.
 */
package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class FindContractResq implements Serializable {
    /**
     * 合同照片
     */
    public String contractUrl;
}

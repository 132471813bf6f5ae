/*
 * Holds a company's name, code and template URL as plain strings.
 */
package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class CompanyResq implements Serializable {
    public String companyName;
    public String companyCode;
    public String templateUrl;
}

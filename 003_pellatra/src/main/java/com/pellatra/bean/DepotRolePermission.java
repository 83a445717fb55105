/*
 * Links a depot to a role through a type string and depot name.
 */
package com.pellatra.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DepotRolePermission {
    private Integer depotId;
    private String type;
    private Integer roleId;
    private String depotName;

    /**
     * Sets only depotId and type; roleId and depotName stay null.
     */
    public DepotRolePermission(Integer depotId, String type) {
        this.depotId = depotId;
        this.type = type;
    }
}

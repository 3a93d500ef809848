/*
 * Bean for a mentioned user with name and userId. equals and hashCode both use the two fields, so
 * copies match as set members or map keys, and null fields count as equal.
 */
package net.duohuo.magappx.common.dataview.model;

import java.util.Objects;

public class AtUser {
    String name;
    String userId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AtUser && Objects.equals(name, ((AtUser) o).name) && Objects.equals(userId, ((AtUser) o).userId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, userId);
    }
}

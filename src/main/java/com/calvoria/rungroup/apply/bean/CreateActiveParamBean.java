/*
 * Carries a team_name string and a list of integer join_department_ids as public fields with no
 * logic.
 */
package com.calvoria.rungroup.apply.bean;

import java.util.List;

public class CreateActiveParamBean {

    public String team_name;
    public List<Integer> join_department_ids;


}

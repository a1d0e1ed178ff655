/*
 * Declares the action table operations: reads return ActionModel lists, writes take ActionEntity
 * values, and two default methods forward to insert and getActionsByName.
 */
package com.miladex.visitors.Database;

import com.miladex.visitors.Pojo.ActionModel;

import java.util.List;

public interface ActionDao {
    List<ActionModel> getAll();

    /**
     * Takes the action name.
     */
    List<ActionModel>getActionsByName(String action_name);

    void insert(ActionEntity action);

    void updateAction(ActionEntity action);

    /**
     * Accepts any number of entities, including none, through varargs in a single call.
     */
    void insertAll(ActionEntity... action);

    void deleteById(int actionId);

    // Names the screens use for the methods above.
    default void insertAction(ActionEntity action) { insert(action); }
    default List<ActionModel> getByActionName(String action_name) { return getActionsByName(action_name); }
}

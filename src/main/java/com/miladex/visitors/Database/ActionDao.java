package com.miladex.visitors.Database;

import com.miladex.visitors.Pojo.ActionModel;

import java.util.List;

/**
 * Reads return ActionModel while writes take ActionEntity.
 */
public interface ActionDao {
    List<ActionModel> getAll();

    /**
     * Takes the exhibition id as a String.
     */
    List<ActionModel>getActionsByName(String exhibition_id);

    List<ActionModel>getActionsByExhibition(int exhibition_id);

    void insert(ActionEntity action);

    void insertAll(ActionEntity... action);

    void deleteById(int actionId);
}

package com.evnelin.library.AI.Pathfinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * A generic, base Graph class for use in searching through or processing unweighted graphs.
 */
public abstract class UnweightedGraph<T> extends Graph<T> {

    /**
     * Initializes a new instance of the UnweightedGraph class with no predefined edges.
     * @param   objects used in this graph.
     */
    public UnweightedGraph(Collection<T> objects) {
        this(objects, null);
    }

    /**
     * Initializes a new instance of the UnweightedGraph class using the passed in collection
     * as the objects in this graph and the map as the preset edges between them.
     * @param   objects used in this graph.
     * @param   neighbours  The adjacent objects to each of the starting objects.
     */
    public UnweightedGraph(Collection<T> objects, Map<T, List<T>> neighbours) {
        super(objects);
        // Preset edges build neighbours now, so the lazy initiate() later returns early and
        // areAdjacent is not used for neighbours.
        if (neighbours != null) initiate(neighbours);
    }


    /**
     * Check if the two given vertices have a shared edge.
     * @param obj1  The start of the edge.
     * @param obj2  The supposed end of the edge.
     * @return whether or not the two vertices have a shared edge.
     */
    @Override
    public abstract boolean areAdjacent(T obj1, T obj2);

    /**
     * Get the weight between the two given vertices.
     *
     * @return the weight of the edge if one exists between startObj and targetObj. Otherwise, returns Double.NaN.
     */
    @Override
    protected double getDirectCost(T startObj, T targetObj) {
        // Every edge weighs 1, so breadth-first order gives the fewest-edge path.
        return areAdjacent(startObj, targetObj) ? 1 : Double.NaN;
    }

    @Override
    public List<T> getShortestPath(T startObj, T targetObj) {
        initiate();
        // Vertices outside the graph return null before any lookup could throw.
        if (!objects.contains(startObj) || !objects.contains(targetObj)) return null;

        Map<T, T> visited = new HashMap<T, T>();
        Queue<T> bfsQueue = new LinkedList<T>();

        // The start maps to a null parent, and that null ends the reconstruction walk.
        visited.put(startObj, null);
        bfsQueue.add(startObj);

        search:
        while (!bfsQueue.isEmpty()) {
            T curObj = bfsQueue.poll();
            for (Edge e : neighbours.get(curObj)) {
                T targetObj2 = (T) e.target;

                if (!visited.containsKey(targetObj2)) {
                    // Parents are recorded on first discovery, which in breadth-first order is
                    // along a shortest path.
                    visited.put(targetObj2, curObj);

                    // The search stops as soon as the target is discovered, and the target is not
                    // queued.
                    if (targetObj2.equals(targetObj))
                        break search;
                    bfsQueue.add(targetObj2);
                }
            }
        }

        // Also covers start equal to target: the start is in visited, so the path is just [start].
        if (!visited.containsKey(targetObj))
            return null;

        List<T> path = new LinkedList<T>();
        // Walks parents back to the start and prepends each one, which builds the path from start
        // to target.
        while (targetObj != null) {
            path.add(0, targetObj);
            targetObj = visited.get(targetObj);
        }

        return path;
    }

    protected void initiate(Map<T, List<T>> nodeNeighbours) {
        if (neighbours != null) return;
        neighbours = new HashMap<>();
        for (T obj : objects) {
            List<Edge> edges = new ArrayList<Edge>();
            neighbours.put(obj, edges);
            // A vertex with no entry still gets an empty list, so later lookups never return null
            // for it.
            if (!nodeNeighbours.containsKey(obj)) continue;

            // Adjacent vertices are not checked for membership in objects, and an edge to an
            // outside vertex makes lookups for it return null.
            for (T adj : nodeNeighbours.get(obj))
                edges.add(new Edge(adj, 1));
        }
    }

}

package com.evnelin.library.AI.Pathfinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * The skeleton of a graph.
 */
public abstract class Graph<T> {

    /**
     * Stores the list of vertices, with each vertex pointing to a list of
     * vertices it has an edge to.
     */
    protected Map<T, List<Edge>> neighbours;

    /**
     * Stores each object in the dataset of this graph.
     */
    protected Set<T> objects;

    /**
     * Initializes a new instance of the Graph class with the specified collection of starting elements.
     */
    public Graph(Collection<T> objects) {
        // Copied into a set, so duplicates collapse and later changes to the argument are ignored.
        this.objects = new HashSet<>(objects);
    }

    /**
     * Check if the two given vertices have a shared edge.
     * @param obj1  First vertex to compare
     * @param obj2  Second vertex to compare
     * @return whether or not the two vertices have a shared edge
     */
    public boolean areAdjacent(T obj1, T obj2) {
        // NaN marks a missing edge, and since NaN never equals NaN, isNaN is required here.
        return !Double.isNaN(getDirectCost(obj1, obj2));
    }

    /**
     * Returns a list of all vertices that the given vertex shares an edge with.
     * @param obj   Vertex to find the neighbour of
     * @return the list of neighbours
     */
    public List<T> getAdjacent(T obj) {
        initiate();
        List<T> adjacent = new ArrayList<T>();
        // Throws NullPointerException for a vertex that is not in the graph, since neighbours.get
        // returns null for it.
        for (Edge e : neighbours.get(obj)) adjacent.add((T) e.target);
        return adjacent;
    }

    /**
     * Returns a list of all vertices that are connected to the given given vertex.
     * @param obj   Vertex to find the neighbours of
     * @return the list of neighbours
     */
    public List<T> getAllConnected(T obj) {
        initiate();
        Set<T> allAdjacent = new HashSet<T>();
        Queue<T> bfsObj = new LinkedList<T>();
        // The start vertex is always included, so an isolated vertex yields a one-element list.
        allAdjacent.add(obj);
        bfsObj.add(obj);
        // Breadth-first search over outgoing edges only. For directed costs this returns the
        // vertices reachable from obj, not a symmetric component.
        while (!bfsObj.isEmpty()) {
            T curObj = bfsObj.poll();
            for (Edge e : neighbours.get(curObj)) {
                T targetObj = (T) e.target;
                if (!allAdjacent.contains(targetObj)) {
                    allAdjacent.add(targetObj);
                    bfsObj.add(targetObj);
                }
            }
        }
        return new ArrayList<T>(allAdjacent);
    }

    /**
     * Get all disconnected objects of the graph.
     * <p>
     * The terminology used refers to each disconnected object to be part of an individual island.
     *
     * @return A list of islands containing each disconnected part of the graph.
     */
    public List<List<T>> getIslands() {
        Set<T> allObjs = new HashSet<T>();
        List<List<T>> allIslands = new ArrayList<List<T>>();
        for (T obj : objects) {
            // Skips vertices already placed, so each vertex is explored at most once as a start.
            if (allObjs.contains(obj)) continue;
            List<T> island = getAllConnected(obj);
            allObjs.addAll(island);
            allIslands.add(island);
        }
        return allIslands;
    }

    /**
     * Returns the shortest path from startObj to targetObj.
     * If none exists or either object is not part of this graph, return null.
     * @param startObj  The object to start searching from
     * @param targetObj The destination object
     * @return The shortest path the search yielded
     */
    public abstract List<T> getShortestPath(T startObj, T targetObj);

    /**
     * Initialize the neighbours map using methods defined in classes
     * extending off this abstract class.
     */
    protected void initiate() {
        // Built lazily once. Later changes to objects or costs are not picked up.
        if (neighbours != null) return;
        neighbours = new HashMap<>();
        for (T obj : objects) {
            List<Edge> edges = new ArrayList<Edge>();
            neighbours.put(obj, edges);
            // Checks every ordered pair, including self-loops, which makes this O(n^2) calls to
            // getDirectCost.
            for (T obj2 : objects) {
                double dirCost = getDirectCost(obj, obj2);
                if (!Double.isNaN(dirCost)) edges.add(new Edge(obj2, dirCost));
            }
        }
    }

    /**
     * Returns the direct weight of an edge between the start and target objects.
     * If it does not exist, this should return a result of Double.NaN.
     */
    protected abstract double getDirectCost(T startObj, T targetObj);

    /**
     * Checks if a path is valid.
     * A path is valid if, for every node in the list, it is an adjacent object to
     * the node before it in the list.
     * @param   path    The path to be checked
     * @return  true if the path is valid.
     */
    public boolean isValidPath(List<T> path) {
        // Paths with zero or one vertex are always valid.
        for (int i = 1; i < path.size(); i++) {
            if (!areAdjacent(path.get(i - 1), path.get(i))) return false;
        }
        return true;
    }

    /**
     * Target is stored as Object, so readers cast it back to T without a check.
     */
    protected class Edge {
        public Object target;
        public double cost;

        public Edge(Object target, double cost) {
            this.target = target;
            this.cost = cost;
        }
    }

}

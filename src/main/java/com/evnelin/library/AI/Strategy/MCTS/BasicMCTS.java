package com.evnelin.library.AI.Strategy.MCTS;

import com.badlogic.gdx.utils.Pool;
import com.evnelin.library.AI.Strategy.AbstractMove;
import com.evnelin.library.AI.Strategy.AbstractState;
import com.evnelin.library.AI.Strategy.Solver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Time-bounded Monte Carlo tree search. Nodes come from a pool.
 */
public class BasicMCTS extends Solver {

    protected static final Random random = new Random();
    /**
     * Static scratch list shared by all instances, so searches must not run concurrently.
     */
    protected static final List<AbstractMove> movesTmp = new ArrayList<AbstractMove>();

    /** Time in milliseconds spent searching for a single move decision. */
    protected long time = 100;

    /**
     * With 0, every non-terminal leaf reached is expanded on its first selection.
     */
    protected int expandThreshold = 0;

    /** Exploration constant for the UCT formula. I.e. c in UCT = X(i) + c * sqrt(ln(N(i)) / v(i)). */
    protected float uctConstant = 1.41f;

    protected int expectedPossibleMoves = 4;

    protected Node root;

    protected final Pool<Node> nodePool = new Pool<Node>() {

        @Override
        protected Node newObject() {
            return new Node();
        }
    };

    /**
     * Updates the selected path with the given outcome.
     *
     * @param childNode Last generated child.
     * @param outcome      -1 for defeat, 0.5 for draw, +1 for victory.
     */
    protected void backPropogation(Node childNode, float outcome) {
        Node node = childNode;

        while (node != null) {
            // Every node on the path gains a visit, but only positive outcomes add score, so
            // losses score 0 rather than negative.
            node.visitCount++;
            if (outcome > 0)
                node.winScore += outcome;
            // For example, 1 from the leaf gives -1 at the parent and 1 at the grandparent.
            outcome *= -1; // invert the outcome. E.g. being good for player 1 is bad for player 2.
            node = node.parent;
        }

    }

    /** Populate the nodes children. */
    public void expandNode(final Node node) {
        // zero out the moves array
        movesTmp.clear();
        // The list is cleared first, so only this node's moves are added.
        node.state.addLegalMoves(movesTmp);

        int currentPlayer = node.state.getCurrentPlayer();

        // step through options
        // for each one, create a node
        for (AbstractMove move : movesTmp) {
            Node idxChild = nodePool.obtain();
            // Each child gets its own clone because perform mutates the state.
            idxChild.state = node.state.makeClone();

            move.perform(idxChild.state);

            idxChild.lastMove = move;
            // parentPlayer is the player who made lastMove, and outcomes are scored for that
            // player.
            idxChild.parentPlayer = currentPlayer;
            idxChild.parent = node;
            node.childArray.add(idxChild);
        }
    }

    protected void exploreTree(Node rootNode, long maxTime) {
        while (System.currentTimeMillis() < maxTime) {
            // Phase 1 - Selection
            Node promisingNode = selectPromisingNode(rootNode);

            // Phase 2 - Expansion
            if (promisingNode.visitCount >= expandThreshold && promisingNode.state.isFinished() == false) {
                expandNode(promisingNode);
                // A freshly expanded node with no legal moves has an empty list, and nextInt(0)
                // throws.
                promisingNode = promisingNode.getRandomChildNode();
            }

            // Phase 3 - Simulation
            float playoutOutcome = simulateRandomPlayout(promisingNode);

            // Phase 4 - Update
            backPropogation(promisingNode, playoutOutcome);
        }
    }

    @Override
    public AbstractMove findNextMove() {
        // define an end time which will act as a terminating condition
        long timeEnd = System.currentTimeMillis() + time;

        // The end time is taken before this check, so it is computed even when the method throws.
        if (root == null)
            throw new RuntimeException("MCTS solver has no current state!");



        // until the max processing time is passed: generate the next simulation.
        exploreTree(root, timeEnd);

        // return the move leading to the most visited child
        return root.getMostVisitedChild().lastMove;
    }

    @Override
    public void makeMove(AbstractMove move) {
        // Move the root node to the chosen child node; the old root and the other subtrees go
        // back to the pool.
        Node child = root.getChildFromMove(move);
        root.childArray.remove(child);
        root.freeToPool();
        child.parent = null;
        root = child;
    }

    @Override
    public Map<AbstractMove, Float> rankMoveOptions() {
        // for each move, construct heuristic for state
        Map<AbstractMove, Float> rankedMoves = new HashMap<AbstractMove, Float>();
        for (Node node : root.childArray) {
            rankedMoves.put(
                    node.lastMove,
                    node.visitCount / (float)root.visitCount
            );
        }

        return rankedMoves;
    }

    protected Node selectPromisingNode(Node rootNode) {
        Node node = rootNode;
        while (node.hasChildren()) {
            node = UCT.findBestNodeWithUCT(node, uctConstant);
        }
        return node;
    }

    @Override
    public void setState(AbstractState currentState) {
        // start a new tree from the given state
        root = new Node(currentState);
    }

    /**
     * Performs a simulated game by playing random moves from the node's state.

     * @param childNode The node that selection ended on. It will represent the first move made.
     * @return -1 for defeat, 0.5 for draw, +1 for victory.
     */
    protected float simulateRandomPlayout(Node childNode) {
        // check if losing state
        int gameStatus = childNode.state.getGameStatus();
        // The player who just moved has won, so this node wins and its parent is marked as bad to
        // avoid.
        if (gameStatus == childNode.parentPlayer) {
            if (childNode.parent != null)
                childNode.parent.winScore = -1E06f;
            return +1;
        } else if (gameStatus == AbstractState.DRAW) {
            return 0.5f;
        } else if (gameStatus != AbstractState.IN_PROGRESS) {
            childNode.winScore = -1E06f;
            return -1;
        }

        AbstractState state = childNode.state.makeClone();

        // The return value is discarded.
        state.getNextPlayer();

        do {
            movesTmp.clear();
            state.addLegalMoves(movesTmp);

            // step through options
            // choose one at random
            AbstractMove move = movesTmp.get(random.nextInt(movesTmp.size()));

            // play choice
            move.perform(state);

            gameStatus = state.getGameStatus();
        } while (gameStatus == AbstractState.IN_PROGRESS);
        state.dispose();

        if (gameStatus == childNode.parentPlayer)
            return 1;
        else if (gameStatus == AbstractState.DRAW)
            return 0.5f;
        else
            return -1;
    }

    protected class Node {
        public AbstractState state;
        public AbstractMove lastMove;

        public Node parent;
        public int parentPlayer;

        public final List<Node> childArray = new ArrayList<Node>(expectedPossibleMoves);

        // the total score of the node
        public float winScore = 0;
        // the number of simulations that have been run through this node
        public int visitCount = 0;

        public Node() {
        }

        /**
         * Recursively returns the whole subtree to the pool and resets this node for reuse.
         */
        public void freeToPool() {
            parent = null;
            lastMove = null;

            for (int i = 0; i < childArray.size(); i++) {
                childArray.get(i).freeToPool();
            }
            childArray.clear();

            // A node without a state would throw here.
            state.dispose();
            state = null;
            visitCount = 0;
            winScore = 0;

            nodePool.free(this);
        }

        /**
         * @return A child that can be reached after following the given move.
         */
        public Node getChildFromMove(AbstractMove move) {
            // for each childs move, check if it is equal to the given move
            final int givenMoveID = move.getUniqueID();

            // if so, return it
            for (Node child : childArray) {
                // Children are matched by id, so the first child with a matching id is returned.
                int childID = child.lastMove.getUniqueID();

                if (childID == givenMoveID)
                    return child;
            }

            // Reached when the move was never expanded under this node.
            throw new RuntimeException("No child state can be reached with the given move!");
        }

        /** @return A random child from {@link #childArray}*/
        public Node getRandomChildNode() {
            return childArray.get(random.nextInt(childArray.size()));
        }

        /** @return The first child from {@link #childArray}*/
        public Node getFirstChildNode() {
            return childArray.get(0);
        }

        /** Iterative search for the move that the AI thinks is most optimal. */
        public Node getMaxScoreChild() {
            Node idxNode = childArray.get(0);
            // A child with 0 visits makes this a division by zero: 0/0 is NaN, and a positive
            // score gives infinity.
            float maxScore = idxNode.winScore / idxNode.visitCount;

            // step through childStates
            for (int i = 1; i < childArray.size (); i++) {
                Node idxChild = childArray.get(i);

                // check if this sibling is better than the best
                float idxScore = idxChild.winScore / idxChild.visitCount;
                if (idxScore <= maxScore)
                    continue;

                // assign this as the max
                maxScore = idxScore;
                idxNode = idxChild;
            }

            return idxNode;
        }

        /** Iterative search for the most visited of the child states. */
        public Node getMostVisitedChild() {
            Node idxNode = childArray.get(0);
            int maxVisitCount = idxNode.visitCount;

            // step through childStates
            for (int i = 1; i < childArray.size (); i++) {
                Node idxChild = childArray.get(i);

                // check if this sibling is better than the best
                int idxVisitCount = idxChild.visitCount;
                // Ties keep the earlier child, so a tie goes to the first in list order.
                if (idxVisitCount <= maxVisitCount)
                    continue;

                // assign this as the max
                idxNode = idxChild;
                maxVisitCount = idxNode.visitCount;
            }


            return idxNode;
        }

        public Node(final AbstractState playerBoard) {
            this();
            this.state = playerBoard.makeClone();
            // The root is treated as reached by the previous player's move, so outcomes are scored
            // for that player.
            this.parentPlayer = playerBoard.getPreviousPlayer();
        }

        public boolean hasChildren() {
            return !childArray.isEmpty();
        }
    }

    public static class UCT {
        public static Node findBestNodeWithUCT(final Node node, float uctConstant) {
            int parentVisit = node.visitCount;

            // we have not got enough visits to compare moves. Lets pick the first one.
            if (parentVisit < 2 || node.childArray.size() == 1)
                return node.childArray.get(0);

            // alternatively,
            // return the move that has not been visited
            if (parentVisit <= node.childArray.size()) {
                for (int i = 0; i < node.childArray.size(); i++) {
                    Node child = node.childArray.get(i);
                    if (child.visitCount == 0)
                        return child;
                }
            }

            float highestUCT = Float.NEGATIVE_INFINITY;
            Node bestNode = null;

            for (int i = 0; i < node.childArray.size(); i++) {
                Node child = node.childArray.get(i);

                float uctVal = uctValue(
                        parentVisit,
                        child.winScore,
                        child.visitCount,
                        uctConstant
                );

                if (uctVal > highestUCT) {
                    bestNode = child;
                    highestUCT = uctVal;
                }
            }

            // if the heuristic is this bad, lean a lot towards avoiding them.
            if (highestUCT < -10000) {
                // Modifying the node score will promote exploring other options.
                node.winScore += 100;

                if (node.parent != null) {
                    node.parent.winScore = -1E06f;
                }
            }

            return bestNode;
        }

        public static float uctValue(
                int totalVisit,
                float nodeWinScore,
                int nodeVisit,
                float explorationWeight
        ) {
            // Unvisited children get infinite priority.
            if (nodeVisit == 0)
                return Float.POSITIVE_INFINITY;

            double explotationFactor = nodeWinScore / nodeVisit;

            double explorationFactor =
                    explorationWeight * Math.sqrt(
                            Math.log(totalVisit - 1) / nodeVisit
                    );

            return (float)(explotationFactor + explorationFactor);
        }
    }
}

/*
 * Tests the AI library on small hand-built models. An UnweightedGraph is checked over a string
 * maze and over preset one-way edges for adjacency, connected sets, islands and shortest paths.
 * BasicMCTS is then run on two tiny AbstractState games: Nim, and a one-move end game. Each state
 * answers legal moves, players and status and can clone itself, while each move changes the state
 * it is performed on in place, so the solver can clone a state and play moves forward on the copy.
 */
package com.evnelin.library.AI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evnelin.library.AI.Pathfinding.UnweightedGraph;
import com.evnelin.library.AI.Strategy.AbstractMove;
import com.evnelin.library.AI.Strategy.AbstractState;
import com.evnelin.library.AI.Strategy.MCTS.BasicMCTS;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AITest {
    /** Open cells of a maze, "x" + "y"; two cells are adjacent when they touch side by side. */
    private static UnweightedGraph<String> maze(String... cells) {
        return new UnweightedGraph<String>(Arrays.asList(cells)) {
            @Override
            public boolean areAdjacent(String a, String b) {
                // Cells are two digit characters, so subtracting chars gives the column and row
                // gaps: "00" and "10" give 1 + 0 = 1 and are adjacent, while "00" and "11" give 2
                // and are not.
                int dx = Math.abs(a.charAt(0) - b.charAt(0)), dy = Math.abs(a.charAt(1) - b.charAt(1));
                return dx + dy == 1;
            }
        };
    }

    @Test
    public void aGraphAnswersAdjacencyConnectionsIslandsAndShortestPaths() {
        // 00 10 20
        // 01    21     04 is an island of its own
        // 02 12 22
        UnweightedGraph<String> graph = maze("00", "10", "20", "01", "21", "02", "12", "22", "04");
        assertTrue(graph.areAdjacent("00", "10"));
        assertFalse(graph.areAdjacent("00", "11"));
        // Compared as sets, so the order getAdjacent returns does not matter.
        assertEquals(new HashSet<>(Arrays.asList("10", "01")), new HashSet<>(graph.getAdjacent("00")));
        // The eight ring cells all reach one another; "04" touches nothing, since "03" and "14"
        // are not cells.
        assertEquals(8, graph.getAllConnected("00").size());
        assertEquals(Arrays.asList("04"), graph.getAllConnected("04"));
        assertEquals(2, graph.getIslands().size());
        // "11" is not open, so the only route is 10, 20, 21, with both ends counted.
        assertEquals(Arrays.asList("10", "20", "21"), graph.getShortestPath("10", "21"));
        // 00 to 22 takes four steps either way round the ring, which is five cells with both ends.
        assertEquals(5, graph.getShortestPath("00", "22").size());
        assertTrue(graph.isValidPath(graph.getShortestPath("00", "22")));
        // "00" and "20" are two columns apart, so that pair is not a step.
        assertFalse(graph.isValidPath(Arrays.asList("00", "20")));
        // A path from a cell to itself is that cell alone.
        assertEquals(Arrays.asList("12"), graph.getShortestPath("12", "12"));
        // Null both when the two cells lie on different islands and when the goal is not in the
        // graph.
        assertNull(graph.getShortestPath("00", "04"));
        assertNull(graph.getShortestPath("00", "99"));

        // A caller's preset edges, one way only.
        Map<String, List<String>> edges = new HashMap<>();
        edges.put("a", Arrays.asList("b"));
        edges.put("b", Arrays.asList("c"));
        // areAdjacent reads the same map, so adjacency is directed: a to b holds, b to a does not.
        UnweightedGraph<String> oneWay = new UnweightedGraph<String>(Arrays.asList("a", "b", "c"), edges) {
            @Override
            public boolean areAdjacent(String a, String b) {
                return edges.containsKey(a) && edges.get(a).contains(b);
            }
        };
        assertEquals(Arrays.asList("a", "b", "c"), oneWay.getShortestPath("a", "c"));
        // c has no outgoing edges, so there is no path back to a.
        assertNull(oneWay.getShortestPath("c", "a"));
    }

    /** Nim: players take 1 or 2 from a pile, and whoever takes the last one wins. */
    static class Nim extends AbstractState {
        /**
         * player is 0 or 1; each move flips it, so the next and previous player are both 1 -
         * player.
         */
        int pile, player;

        Nim(int pile, int player) {
            this.pile = pile;
            this.player = player;
        }

        public void addLegalMoves(Collection<AbstractMove> moves) {
            // Two moves, one when the pile holds a single item, none when it is empty.
            for (int take = 1; take <= Math.min(2, pile); take++) moves.add(new Take(take));
        }

        public int getCurrentPlayer() {
            return player;
        }

        public int getNextPlayer() {
            return 1 - player;
        }

        public int getPreviousPlayer() {
            return 1 - player;
        }

        /** The player who took the last one, the one before the player to move, has won. */
        public int getGameStatus() {
            // For example, Nim(0, 1) gives 0: player 0 made the last take and won.
            return pile == 0 ? 1 - player : IN_PROGRESS;
        }

        public AbstractState makeClone() {
            // Copies both fields, because moves change a state in place and the search must not
            // touch the solver's own state.
            return new Nim(pile, player);
        }

        public void dispose() {
        }
    }

    static class Take extends AbstractMove {
        final int count;

        Take(int count) {
            this.count = count;
        }

        public void perform(AbstractState state) {
            Nim nim = (Nim) state;
            nim.pile -= count;
            // The turn passes after every take, which getGameStatus relies on to name the winner.
            nim.player = 1 - nim.player;
        }

        public int getUniqueID() {
            // The take count, 1 or 2, is the id that the test matches.
            return count;
        }
    }

    @Test
    public void mctsFindsTheWinningMoveRanksTheOptionsAndPlaysMoves() {
        BasicMCTS solver = new BasicMCTS();
        // From 4, taking 1 leaves 3, a lost pile for the other player.
        solver.setState(new Nim(4, 0));
        // A pile of 3 is lost for the player to move: taking 1 or 2 leaves 2 or 1 for the opponent
        // to clear. So from 4, only taking 1 wins.
        AbstractMove best = solver.findNextMove();
        assertEquals(1, best.getUniqueID());
        // Each of the two legal moves gets a share; only the order of the two shares is checked.
        Map<AbstractMove, Float> ranked = solver.rankMoveOptions();
        assertEquals(2, ranked.size());
        float bestShare = 0, otherShare = 0;
        for (Map.Entry<AbstractMove, Float> option : ranked.entrySet()) {
            if (option.getKey().getUniqueID() == 1) bestShare = option.getValue();
            else otherShare = option.getValue();
        }
        assertTrue(bestShare > otherShare);

        // The other player takes 1 from 3; from 2, taking both wins at once.
        solver.makeMove(best);
        // Moves are played on the solver's own state; after taking 1 and then 1, the pile is 2
        // with player 0 to move.
        solver.makeMove(new Take(1));
        assertEquals(2, solver.findNextMove().getUniqueID());
    }

    /** The last move of a game: resigning hands the win to the other player, or a draw is agreed. */
    static class LastMove extends AbstractState {
        /**
         * IN_PROGRESS until an End sets a winner or DRAW.
         */
        int status = IN_PROGRESS;

        public void addLegalMoves(Collection<AbstractMove> moves) {
            if (status == IN_PROGRESS) {
                // End(1) gives the win to player 1, the opponent of player 0, who is to move; that
                // is how a resignation is modelled.
                moves.add(new End(1));
                moves.add(new End(DRAW));
            }
        }

        public int getCurrentPlayer() {
            return 0;
        }

        public int getNextPlayer() {
            return 1;
        }

        public int getPreviousPlayer() {
            return 1;
        }

        public int getGameStatus() {
            return status;
        }

        public AbstractState makeClone() {
            LastMove clone = new LastMove();
            clone.status = status;
            return clone;
        }

        public void dispose() {
        }
    }

    static class End extends AbstractMove {
        final int status;

        End(int status) {
            this.status = status;
        }

        public void perform(AbstractState state) {
            ((LastMove) state).status = status;
        }

        public int getUniqueID() {
            // The status is also the id, so the chosen move's id is the result it leads to.
            return status;
        }
    }

    @Test
    public void mctsTakesADrawOverALoss() {
        BasicMCTS solver = new BasicMCTS();
        solver.setState(new LastMove());
        // Player 0 can only lose or draw, so DRAW must come out on top.
        assertEquals(AbstractState.DRAW, solver.findNextMove().getUniqueID());
    }
}

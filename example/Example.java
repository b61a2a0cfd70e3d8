/*
 * Builds a graph with filled, nested and empty subgraphs plus edges that end at subgraphs, then
 * runs it through four copying transforms and writes the DOT text to standard output.
 */
import java.io.OutputStreamWriter;
import java.io.Writer;

import graphviz.AddInvisibleNodes;
import graphviz.DotGraphVisitor;
import graphviz.EmptyGraphIntoNode;
import graphviz.Graph;
import graphviz.MakeClustersVisitor;
import graphviz.PackVisitor;

/**
 * Builds a small graph, passes it through the transforms and prints it as DOT.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		Graph graph = new Graph("G");
		Graph parser = graph.addSubgraph("parser");
		parser.addNode("lexer");
		parser.addNode("grammar");
		Graph backend = graph.addSubgraph("backend");
		backend.addNode("optimizer");
		backend.addNode("emitter");
		Graph outer = graph.addSubgraph("runtime");
		outer.addSubgraph("vm").addNode("interpreter");
		graph.addSubgraph("plugins");
		graph.addEdge("lexer", "grammar").setQuotedProperty("label", "tokens");
		graph.addEdge("grammar", "optimizer");
		graph.addEdge("optimizer", "emitter");
		// The edge target is the subgraph item itself, not a node, so the transforms below must
		// redirect it.
		graph.addEdge(graph.getNodeByName("emitter"), outer);
		// Both ends are subgraph names; plugins has no items, so it is turned into a node first.
		graph.addEdge("plugins", "backend").setProperty("color", "red");

		// The innermost call runs first: empty subgraphs become nodes, runtime holding only vm is
		// merged, edges at subgraphs get invisible anchors, and then subgraphs are renamed to
		// clusters.
		Graph result = MakeClustersVisitor.copy(AddInvisibleNodes.copy(PackVisitor.copy(EmptyGraphIntoNode.copy(graph))));
		Writer out = new OutputStreamWriter(System.out);
		result.accept(new DotGraphVisitor(out));
		// OutputStreamWriter buffers, so without the flush the DOT text may never reach standard
		// output.
		out.flush();
	}

}

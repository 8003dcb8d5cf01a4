package app.tree.visit.task;

/** Parameter type of the app.tree.visit.node shells; no member of it is called. */
public class AdTask {
}

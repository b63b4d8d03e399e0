// HelpIndex: the questions and answers of the help page, from the help text (a line "Q:" is a
// question, the line "A:" after it its answer).
var HelpIndex = window.HelpIndex || {};

HelpIndex.getQAList = function (d) {
    var questions = [], answers = [], lines = (d.helpContent || "").split("\n");
    for (var i = 0; i < lines.length; i++) {
        var line = lines[i].replace(/\s+$/, "");
        if (line.indexOf("Q:") === 0) {
            questions.push(line.substring(2));
            answers.push("");
        } else if (line.indexOf("A:") === 0 && answers.length) {
            answers[answers.length - 1] = line.substring(2);
        }
    }
    Scene.set([Scene.item("table", "questionList", questions), Scene.item("table", "answerList", answers)], "Help");
};

package serpro.atividaderural.txt;

interface StringCallback {
    void accept(String s);
}
